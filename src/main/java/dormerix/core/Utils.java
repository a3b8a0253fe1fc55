/*
 * Static helpers: degree-based sine and cosine lookup, clamping, interpolation, wrapping of text
 * split at char 255 into lines that fit a width, time formatting, geometry tests, '$'-separated
 * score parsing, length-prefixed string reading and percent-encoding. The only shared state is the
 * two trig tables, which hold zeros until initTRIGONOMETRY fills them, so SIN and COS need that
 * call first.
 */
package dormerix.core;

import java.io.DataInputStream;
import java.util.Vector;

public class Utils
{
	private static float[] cos_Table = new float[360], sin_Table = new float[360];
	
	public static int CLAMP_INT(int nValue, int nMin, int nMax)
	{
		int nNewValue = nMin;
		if(nValue >= nMin) {
			nNewValue = (nValue > nMax)? nMax : nValue;
		}
		return nNewValue;
	}
	
	public static float COS( float r )
	{
		int iD = 0;
		// Truncates toward zero and drops the fraction; e.g. r = -30.7 gives -30, wrapped to 330,
		// and r = 725.9 gives 5.
		iD = ( (int) r ) % 360;
		if ( iD < 0 )
		{
			r = iD;
			r = 360f + r;
			iD = (int)(r);
		}

		return cos_Table[iD];
	}

	
	public static float Lerp( float a , float b , float t)
	{
		return (1.0f-t)*a+t*b;
	}
	
	public static float SIN( float r )
	{
		int iD = 0;

		iD = ( (int) r ) % 360;

		if ( iD < 0 )
		{
			iD = 360 + iD;
		}

		return sin_Table[iD];
	}
	
	/**
	 * Greedy wrap: each string is cut after every encoded space, and words are appended to the
	 * current line until adding one reaches vMaxWidth, which emits the line and starts a new one
	 * with that word. A word wider than vMaxWidth is still emitted whole. Output is appended to,
	 * not cleared.
	 */
	public static void fitWidth(Vector strings, Vector<String> output, float vMaxWidth, int fontID)
	{
		String space = ApplicationData.defaultFont.encodeDynamicString(" ");
		String word = new String();
		for(int i = 0; i < strings.size(); i++) 
		{
			String currentString = (String)strings.elementAt(i);
			int lastPosition = 0, currentPosition = 0;
			String tempString = new String();
			do
			{
				currentPosition = currentString.indexOf(space, lastPosition);
				if(currentPosition == -1) {
					word = tempString + currentString.substring(lastPosition);
					if(tempString.length() > 0 && ApplicationData.getFontByID(fontID).GetStringWidth(word) >= vMaxWidth) {
						output.addElement(tempString);
						word = currentString.substring(lastPosition);
					}
					output.addElement(word);
					break;
				}
				word = tempString + currentString.substring(lastPosition, currentPosition + 1);
				if(tempString.length() > 0 && ApplicationData.getFontByID(fontID).GetStringWidth(word) >= vMaxWidth) {
					output.addElement(tempString);
					word = currentString.substring(lastPosition, currentPosition + 1);
				}
				else {
					word = tempString + currentString.substring(lastPosition, currentPosition + 1);
				}
				tempString = word;
				lastPosition = currentPosition + 1;
			}
			while(true);
		}
	}
	
	public static String formatTimeAsc(long millisecs)
	{
		StringBuffer str = new StringBuffer();
		long m = 0, s = 0, t = 0, sum = 0;
		sum = millisecs / 1000L;

		m = sum / 60L;
		s = (sum) % 60L;
		t = (millisecs % 1000L) / 10L;

		if( m < 10L ) str.append(0);
		str.append( m );
		str.append(":");
		if( s < 10L ) str.append(0);
		str.append( s );
		str.append(":");
		if( t < 10L ) str.append(0);
		str.append( t );

		return str.toString();
	}
			
	/**
	 * The font is set to size fScale so fitWidth measures at that size, then restored afterwards.
	 * The count returned includes any entries _lines already held.
	 */
	public static int getEncodedTextLines(int fontId, String text, Vector<String> _lines, float fScale, float fMaxWidth)
	{
		float fFontSize = ApplicationData.getFontByID(fontId).GetSize();
		
		ApplicationData.getFontByID(fontId).SetSize(fScale);
		
		Vector tmpLines = new Vector<String>();
		
		int nCurrentTextPos = 0;
		
		// line separator character
		char lineSeparator = 255;
		
		do 
		{
			int nPos = text.indexOf(lineSeparator, nCurrentTextPos);
			if (nPos == -1)
			{
				// A trailing separator adds no empty piece: "a", char 255, "b", char 255 yields
				// only "a" and "b".
				if (nCurrentTextPos < text.length())
				{
					tmpLines.addElement(text.substring(nCurrentTextPos, text.length()));
				}
				break;
			}
			else
			{
				tmpLines.addElement(text.substring(nCurrentTextPos, nPos));
			}				
			nCurrentTextPos = nPos + 1;
		} while (true);
		if (tmpLines.size() == 0)
		{
			tmpLines.addElement(text);
		}
		Utils.fitWidth(tmpLines, _lines, fMaxWidth, fontId);
		ApplicationData.getFontByID(fontId).SetSize(fFontSize);
		return _lines.size();
	}
	
	/**
	 * Splits without wrapping, restarting the scan (i = -1) on the rest after each separator. The
	 * result is separators plus one, so "ab" followed by char 255 adds only "ab" yet returns 2,
	 * and an empty string adds nothing and returns 1.
	 */
	public static int getEncodedTextLines(String _strText, Vector<String> _lines)
	{
		int nLines = 1;			
		String strText = _strText;
		for (int i = 0; i < strText.length(); ++i)
		{
			if (strText.charAt(i) == 255)
			{
				if (i == 0)
				{
					_lines.addElement(new String(""));
					strText = strText.substring(1);
					i = -1;
				}
				else
				{
					_lines.addElement(strText.substring(0, i));
					strText = strText.substring(i + 1);
					i = -1;
				}
				++nLines;
			}
			else if (i == strText.length() - 1) 
			{
				_lines.addElement(strText);
			}
		}
		return nLines;
	}
	
	/**
	 * Reads an int length, then one byte per char, sign-extended, so byte -1 becomes char 0xFFFF.
	 * Any exception, including a negative length, returns null.
	 */
	static public String importString(DataInputStream is)
	{
		try {
			int nLen = is.readInt();
			char	pData[] = new char[nLen];
			for (int i = 0; i < nLen; i++) {
				pData[i] = (char) is.readByte();
			}
			return new String(pData);
		} 
		catch (Exception e) { return null; }
	}

	public static void initTRIGONOMETRY()
	{
		for ( int i = 0; i < 360; ++i )
		{
			cos_Table[i] = (float) Math.cos(Math.toRadians((float) i));
			sin_Table[i] = (float) Math.sin(Math.toRadians((float) i));
		}
	}
	
	/**
	 * Parametric test: ua and ub are where the crossing lies along each segment. Strict bounds
	 * make touching endpoints, and parallel segments (denom 0), a miss. E.g. (0,0)-(2,2) against
	 * (0,2)-(2,0): denom -8, ua = ub = 0.5, true.
	 */
	public static boolean intersection(float x1,float y1,float x2,float y2, float x3,float y3,float x4,float y4)
	{
		float  ua = 0, ub;
		
		float  denom = (y4 - y3)*(x2 - x1) - (x4 - x3)*(y2 - y1);
		
		if ( denom == 0.0f )
			return false;
		else
		{
			ua = ((x4 - x3)*(y1 - y3) - (y4 - y3)*(x1 - x3) )/denom;
			ub = ((x2 - x1)*(y1 - y3) - (y2 - y1)*(x1 - x3) )/denom;
			
			return ( (ua > 0 && ua < 1) && (ub > 0 && ub < 1) );
		}
	}
	
	public static boolean isPointInRect(int x, int y, int rectX0, int rectY0, int rectX1, int rectY1)
	{
		return x > rectX0 && x < rectX1 && y > rectY0 && y < rectY1;
	}
	
	public static boolean isPointInRect2(int x, int y, int rectX, int rectY, int width, int height)
	{
		return isPointInRect(x, y, rectX, rectY, rectX + width, rectY + height);
	}
	
	/**
	 * Reads name$score pairs: "ann$10$bob$7$" gives two names, two scores and true; "ann$10$bob$"
	 * adds bob with no score and returns false.
	 */
	public static boolean parseNetResults(Vector usernames, Vector scores, String string)
	{
		int p1 = 0;
		int p2 = 0;
		while (true)
		{
			p2 = string.indexOf('$', p1);
			if (p2 == -1)
			{
				return true;
			}
			usernames.addElement(string.substring(p1, p2));
			p1 = ++p2;
			p2 = string.indexOf('$', p1);
			if (p2 == -1)
			{
				break;
			}
			scores.addElement(string.substring(p1, p2));
			p1 = ++p2;
		}
		return false;
	}
	
	public static float distToLine(float aX, float aY, float bX, float bY, float cX, float cY) 
	{
		// Distance of a from the line through b and c, as |cross product| / |c - b|; a = (0,1),
		// b = (0,0), c = (2,0) gives 2 / 2 = 1.
		return Math.abs((cX - bX)*(bY - aY) - (bX - aX)*(cY - bY))/(float)Math.sqrt((cX - bX)*(cX - bX)+(cY - bY)*(cY - bY));
	}
	
	/**
	 * Null returns null. Space becomes '+'; ',' through ';', letters, '_' and '?' are copied;
	 * others become '%' plus lowercase hex, e.g. '=' gives "%3d" and tab gives "%09".
	 */
	public static String urlEncoder(String str)
	{
		if (str != null)
		{
			StringBuffer strNew = new StringBuffer(str.length() * 3);
			try
			{
				for (int i = 0; i < str.length(); ++i)
				{
					char aChar = str.charAt(i);
					if (aChar == ' ')
					{
						strNew.append('+');
					}
					else if (aChar > 0xff)
					{
						// Above 0xff a char has no one-byte escape, so each of its UTF-8 bytes gets one.
						byte[] bytes = String.valueOf(aChar).getBytes("UTF-8");
						for (int b = 0; b < bytes.length; b++)
							strNew.append('%').append(Integer.toHexString(bytes[b] & 0xff));
					}
					else
					{
						if (!(((aChar >= 0x2c) && (aChar <= 0x3b)) || ((aChar >= 0x41) && (aChar <= 0x5a)) || ((aChar >= 0x61) && (aChar <= 0x7a)) || ((aChar == 0x5f) || (aChar== '?'))))
						{
							// special encoding
							strNew.append('%');
							if (aChar > 0xf)
							{
								strNew.append(Integer.toHexString(aChar));
							}
							else
							{
								strNew.append("0");
								strNew.append(Integer.toHexString(aChar));
							}
						}
						else
						{
							strNew.append(aChar);
						}
					}
				}
				str = strNew.toString();
			}
			catch (Exception e)
			{
				return null;
			}
		}
		return str;
	}
}
