/*
 * A standalone text box that is not tied to a screen and draws one string or wrapped lines in a
 * colour passed to each draw call. SetAlignment works out its own scale and letterbox offset from
 * the device size against a 480x800 layout; the constructor centres it both ways. setText wraps
 * using the current font id and size, so SetFontID and setFontSize must come first; m_fFontSize is
 * zero until set. draw changes the shared font's size and colour, and for wrapped text the clip,
 * then puts them back.
 */
package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.graphic2d.Graphic2D;

import java.util.Vector;

public class UIStaticTextField 
{
	public UIStaticTextField(float x,float y,float nWidth,float nHeight)
	{
		top      	= 	y;
        left     	= 	x;
        width    	= 	nWidth;
        height   	= 	nHeight;	
        
        m_fScreenOffsetX = 0f;
		m_fScreenOffsetY = 0f;
		
		SetAlignment( 3 );
	}
	
	/**
	 * The scale is the smaller of the width and height ratios, so the layout fits on screen. Bits
	 * 1 and 8 centre or right-align it horizontally, and bits 2 and 0x20 centre or bottom-align it
	 * vertically. Example: 720x1600 gives ratios 1.5 and 2.0, so the scale is 1.5; centring gives
	 * an x offset of 0 and a y offset of (1600 - 1200) / 2 = 200.
	 */
	public void 		SetAlignment( int nAlignment )
	{
		// scale against the 480x800 reference layout
		float fScaleKoeffX = ApplicationData.screenWidth  / 480.0f;
		float fScaleKoeffY = ApplicationData.screenHeight / 800.0f;
		
		if ( fScaleKoeffX < fScaleKoeffY ) { m_fScreenScale = fScaleKoeffX; } 
		else 							   { m_fScreenScale = fScaleKoeffY; }
		
		m_fScreenOffsetX = 0f; if ( ( nAlignment & 1 ) 	  > 0 ) { m_fScreenOffsetX = ( ApplicationData.screenWidth - m_fScreenScale * 480.0f ) / 2f;  } if ( ( nAlignment & 8  ) > 0 ) { m_fScreenOffsetX = ApplicationData.screenWidth - m_fScreenScale * 480.0f;  }
		m_fScreenOffsetY = 0f; if ( ( nAlignment & 2  ) 	  > 0 ) { m_fScreenOffsetY = ( ApplicationData.screenHeight - m_fScreenScale * 800.0f ) /2f; } if ( ( nAlignment & 0x20 ) > 0 ) { m_fScreenOffsetY = ApplicationData.screenHeight - m_fScreenScale * 800.0f; }
	}
	
	public void	 		SetFontID( int nFontID )
	{
		m_nFontID = nFontID;
	}

	public void 		SetTextAlignment( int nAlignment )
	{
		m_nAlignment = nAlignment;
	}
	
	/**
	 * Appends a line without wrapping and raises m_nLines, which starts at 1, so a fresh box has a
	 * count one above its stored lines.
	 */
	public void 		addText( String sTextToAdd )
	{
		m_szLines.addElement( sTextToAdd );
		m_nLines++;
	}			
	
	/**
	 * Any line count other than 1 draws the wrapped lines clipped to the box, each centred
	 * horizontally with alignment 3. Otherwise m_szText is drawn at the anchor picked by the
	 * alignment bits.
	 */
	public void 		draw( int nR, int nG, int nB, int nA ) 
	{	
			if ( m_nLines != 1 )
			{
				int clipX = Graphic2D.GetClipX();					int clipY = Graphic2D.GetClipY();
				int clipW = Graphic2D.GetClipWidth();				int clipH = Graphic2D.GetClipHeight();
				
				Graphic2D.SetClip( (int)( m_fScreenOffsetX + left * m_fScreenScale ), 
										(int)( m_fScreenOffsetY + top * m_fScreenScale ),
										(int)( width * m_fScreenScale ),
									    (int)( height * m_fScreenScale ) );
				
				float fLastFontSize = ApplicationData.getFontByID(m_nFontID).GetSize();
				ApplicationData.getFontByID(m_nFontID).SetSize(m_fFontSize);
				
				// Saves the font's colour so the caller's colour lasts only for this call.
				int nLastR = ApplicationData.getFontByID(m_nFontID).GetR();
				int nLastG = ApplicationData.getFontByID(m_nFontID).GetG();
				int nLastB = ApplicationData.getFontByID(m_nFontID).GetB();
				int nLastA = ApplicationData.getFontByID(m_nFontID).GetA();
				
					ApplicationData.getFontByID(m_nFontID).SetColor(nR, nG, nB, nA );
					
					// Centres the block vertically. Example: top 100, height 200, 3 lines of
					// height 40 gives fY = 200 - 60 = 140.
					float fY = top + height / 2f - m_nLines * ApplicationData.getFontByID(m_nFontID).GetHeight() / 2f; 
					float fX = left + width / 2f;
					
					for ( int i = 0 ; i < m_szLines.size() ; i++ )
					{
						ApplicationData.getFontByID(m_nFontID).RenderString(m_szLines.elementAt(i),fX,i * ApplicationData.getFontByID(m_nFontID).GetHeight() + fY, 3);
					}
					
				ApplicationData.getFontByID(m_nFontID).SetColor(nLastR, nLastG, nLastB, nLastA );
					
				ApplicationData.getFontByID(m_nFontID).SetSize(fLastFontSize);
				
				Graphic2D.SetClip(clipX, clipY, clipW, clipH);
			}
			else
			{
				// Bits 4 and 8 anchor the text left or right and bits 0x10 and 0x20 top or bottom;
				// with none of them set it is centred.
				float fX = left + width / 2f; if ( (m_nAlignment & 4) > 0 ) { fX = left; } if ( (m_nAlignment & 8) > 0 ) { fX = left + width; }
				float fY = top + height / 2f; if ( (m_nAlignment & 0x10) > 0 ) { fY = top; } if ( (m_nAlignment & 0x20) > 0 ) { fY = top + height; }
				float fLastFontSize = ApplicationData.getFontByID(m_nFontID).GetSize();
				ApplicationData.getFontByID(m_nFontID).SetSize(m_fFontSize);
				
				int nLastR = ApplicationData.getFontByID(m_nFontID).GetR();
				int nLastG = ApplicationData.getFontByID(m_nFontID).GetG();
				int nLastB = ApplicationData.getFontByID(m_nFontID).GetB();
				int nLastA = ApplicationData.getFontByID(m_nFontID).GetA();
				
					ApplicationData.getFontByID(m_nFontID).SetColor(nR, nG, nB, nA );
					ApplicationData.getFontByID(m_nFontID).RenderString(m_szText,fX,fY,m_nAlignment);
					
				ApplicationData.getFontByID(m_nFontID).SetColor(nLastR, nLastG, nLastB, nLastA );
				ApplicationData.getFontByID(m_nFontID).SetSize(fLastFontSize);
			}
	}
	
	public void 		setFontSize( float fSize )
	{
		m_fFontSize = fSize;
	}
	
	/**
	 * Clears the old lines and wraps the new text to the box width; the line count is what the
	 * wrapping helper returns.
	 */
	public void 		setText( String text ) 
	{
		m_szLines.removeAllElements();
		m_szText = text;
		
		m_nLines = Utils.getEncodedTextLines( m_nFontID, m_szText, m_szLines, m_fFontSize, width );
	}

	protected float	top	;	
	protected float	left;
	protected float	width;
	protected float	height;
	
	protected float m_fScreenScale   = 1.0f;
	protected float m_fScreenOffsetX = 0f;
	protected float m_fScreenOffsetY = 0f;
	
	protected String m_szText 					= new String( "" ); // text to draw ...
	protected int    m_nAlignment				= 3; 				// centered
	protected float  m_fFontSize;								    // font size ...
	
	protected Vector<String> 	m_szLines		= new Vector<>();	// lines	
	protected int    m_nLines					= 1;				// how many lines do we have
	protected float	 m_fLinesHeight				= 0.0f;				// total height of all lines
	
	protected int 	 m_nFontID;				// font id ...
}
