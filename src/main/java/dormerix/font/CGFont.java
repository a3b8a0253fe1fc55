/*
 * Bitmap font. Load reads the font description: its first line names the glyphs in the order of
 * the cells of the bitmap (Platform.defaultFontBitmap), left to right and top to bottom, and the
 * file Platform.defaultFont gives the grid of that bitmap as "columns rows". Strings that the font
 * draws are encoded: each char is the index of its glyph (encodeDynamicString,
 * getDecodedCharIndex), and char 255 stands for a line break. Sizes and positions are in layout
 * units, drawn on screen times UIScreen.m_fScreenScale. Alignment bits: 4 left, 8 right, 0x10
 * top, 0x20 bottom, centred otherwise.
 */
package dormerix.font;

import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.system.FileManager;
import dormerix.system.OpenGLRenderer;
import dormerix.system.Platform;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CGFont
{
	private String m_szGlyphs = " ";
	private int m_nColumns = 1, m_nRows = 1;
	private CGTexture m_Texture;
	private float m_fSize = 30.0f;
	private int m_nR = 255, m_nG = 255, m_nB = 255, m_nA = 255;

	private static String readLine(String file)
	{
		InputStream is = FileManager.OpenFile(file);
		if (is == null)
			return null;
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String line = reader.readLine();
			reader.close();
			return line;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/** False when the description or the grid cannot be read; the font then draws nothing. */
	public boolean Load(String file)
	{
		String glyphs = readLine(file);
		String grid = readLine(Platform.mainFolder + Platform.defaultFont);
		if (glyphs == null || grid == null)
			return false;
		String[] parts = grid.trim().split("\\s+");
		m_szGlyphs = glyphs;
		m_nColumns = Integer.parseInt(parts[0]);
		m_nRows = Integer.parseInt(parts[1]);
		m_Texture = TextureManager.CreateFilteredTexture(Platform.defaultFontBitmap);
		return true;
	}

	/** The glyph index of a character code; codes the font lacks become its first glyph. */
	public char getDecodedCharIndex(int code)
	{
		int index = m_szGlyphs.indexOf((char) code);
		return (char) (index < 0 ? 0 : index);
	}

	public String encodeDynamicString(String text)
	{
		char[] chars = new char[text.length()];
		for (int i = 0; i < chars.length; i++)
			chars[i] = getDecodedCharIndex(text.charAt(i));
		return new String(chars);
	}

	public void SetSize(float size) { m_fSize = size; }
	public float GetSize() { return m_fSize; }
	public float GetHeight() { return m_fSize; }

	private float glyphWidth()
	{
		return m_fSize * 0.6f;
	}

	public float GetStringWidth(String text)
	{
		return text.length() * glyphWidth();
	}

	public void SetColor(int r, int g, int b, int a)
	{
		m_nR = r; m_nG = g; m_nB = b; m_nA = a;
	}

	public int GetR() { return m_nR; }
	public int GetG() { return m_nG; }
	public int GetB() { return m_nB; }
	public int GetA() { return m_nA; }

	public void RenderString(String text, float x, float y, int alignment)
	{
		int r = m_nR, g = m_nG, b = m_nB, a = m_nA;
		SetColor(255, 255, 255, 255);
		RenderStringColor(text, x, y, alignment);
		SetColor(r, g, b, a);
	}

	public void RenderStringColor(String text, float x, float y, int alignment)
	{
		if (m_Texture == null)
			return;
		float w = GetStringWidth(text);
		if ((alignment & 8) != 0) x -= w;
		else if ((alignment & 4) == 0) x -= w / 2f;
		if ((alignment & 0x20) != 0) y -= m_fSize;
		else if ((alignment & 0x10) == 0) y -= m_fSize / 2f;
		float scale = UIScreen.m_fScreenScale;
		OpenGLRenderer.GL.glColor4f(m_nR / 255f, m_nG / 255f, m_nB / 255f, m_nA / 255f);
		for (int i = 0; i < text.length(); i++)
		{
			int glyph = text.charAt(i);
			float u = (glyph % m_nColumns) / (float) m_nColumns;
			float v = (glyph / m_nColumns) / (float) m_nRows;
			float left = x + i * glyphWidth();
			Graphic2D.DrawRegion(m_Texture, left * scale, y * scale, u, v,
					(left + glyphWidth()) * scale, (y + m_fSize) * scale,
					u + 1f / m_nColumns, v + 1f / m_nRows);
		}
		OpenGLRenderer.GL.glColor4f(1f, 1f, 1f, 1f);
	}
}
