/*
 * 2D drawing through OpenGLRenderer.GL: an orthographic view in screen pixels (y down), a clip
 * rectangle kept as a GL scissor, filled rectangles in the current colour and textured quads
 * (DrawRegion) with texture coordinates per corner, tinted by the GL colour (white but while a
 * font draws). Anchors of DrawImage follow the flags the
 * callers use: 1 horizontal centre, 2 vertical centre, 4 left, 8 right, 16 top, 32 bottom.
 */
package dormerix.graphic2d;

import dormerix.system.OpenGLRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Graphic2D
{
	private static int m_nClipX, m_nClipY, m_nClipW, m_nClipH;
	private static int m_nViewH;
	private static int m_nColor = 0xFFFFFFFF;

	private static final FloatBuffer m_Vertices = newBuffer();
	private static final FloatBuffer m_TexCoords = newBuffer();

	private static FloatBuffer newBuffer()
	{
		return ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	public static void Prepare2DView(int width, int height)
	{
		m_nViewH = height;
		GL10 gl = OpenGLRenderer.GL;
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0, width, height, 0, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		SetClip(m_nClipX, m_nClipY, m_nClipW, m_nClipH);
	}

	public static void FlushGraphics()
	{
		OpenGLRenderer.GL.glFlush();
	}

	public static void SetClip(int x, int y, int width, int height)
	{
		m_nClipX = x;
		m_nClipY = y;
		m_nClipW = width;
		m_nClipH = height;
		if (OpenGLRenderer.GL != null)
		{
			OpenGLRenderer.GL.glEnable(GL10.GL_SCISSOR_TEST);
			OpenGLRenderer.GL.glScissor(x, m_nViewH - y - height, width, height);
		}
	}

	public static int GetClipX() { return m_nClipX; }
	public static int GetClipY() { return m_nClipY; }
	public static int GetClipWidth() { return m_nClipW; }
	public static int GetClipHeight() { return m_nClipH; }

	public static void SetColor(int argb)
	{
		m_nColor = argb;
	}

	private static void applyColor(long argb)
	{
		OpenGLRenderer.GL.glColor4f(((argb >> 16) & 0xFF) / 255f, ((argb >> 8) & 0xFF) / 255f,
				(argb & 0xFF) / 255f, ((argb >> 24) & 0xFF) / 255f);
	}

	private static void quad(float x1, float y1, float x2, float y2)
	{
		m_Vertices.clear();
		m_Vertices.put(new float[] { x1, y1, x2, y1, x1, y2, x2, y2 }).position(0);
		OpenGLRenderer.GL.glVertexPointer(2, GL10.GL_FLOAT, 0, m_Vertices);
		OpenGLRenderer.GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	public static void FillRect(int x, int y, int width, int height)
	{
		ClearScreen(x, y, width, height, m_nColor & 0xFFFFFFFFL);
	}

	/** Fills the rectangle with the colour given as r, g, b, a from 0 to 1. */
	public static void FillRect(int x, int y, int width, int height, float r, float g, float b, float a)
	{
		ClearScreen(x, y, width, height, ((long)(a * 255) << 24) | ((long)(r * 255) << 16) | ((long)(g * 255) << 8) | (long)(b * 255));
	}

	/** Fills the rectangle with the given ARGB colour, blended by its alpha. */
	public static void ClearScreen(int x, int y, int width, int height, long argb)
	{
		GL10 gl = OpenGLRenderer.GL;
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		applyColor(argb);
		quad(x, y, x + width, y + height);
		applyColor(0xFFFFFFFFL);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}

	public static void DrawRegion(CGTexture texture, float x1, float y1, float u1, float v1,
			float x2, float y2, float u2, float v2)
	{
		DrawRotatedRegion(texture, x1, y1, u1, v1, x2, y2, u2, v2, 0.0f);
	}

	public static void DrawRegion(CGTexture texture, float x1, float y1, float u1, float v1,
			float x2, float y2, float u2, float v2, float angle)
	{
		DrawRotatedRegion(texture, x1, y1, u1, v1, x2, y2, u2, v2, angle);
	}

	/** Draws the region turned by angle degrees about its centre. */
	public static void DrawRotatedRegion(CGTexture texture, float x1, float y1, float u1, float v1,
			float x2, float y2, float u2, float v2, float angle)
	{
		if (texture == null || !texture.Activate())
			return;
		GL10 gl = OpenGLRenderer.GL;
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		m_TexCoords.clear();
		m_TexCoords.put(new float[] { u1, v1, u2, v1, u1, v2, u2, v2 }).position(0);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_TexCoords);
		gl.glPushMatrix();
		float cx = (x1 + x2) / 2f, cy = (y1 + y2) / 2f;
		gl.glTranslatef(cx, cy, 0);
		gl.glRotatef(angle, 0, 0, 1);
		quad(x1 - cx, y1 - cy, x2 - cx, y2 - cy);
		gl.glPopMatrix();
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	public static void DrawImage(CGTexture texture, int x, int y, int anchor)
	{
		int w = texture.GetWidth(), h = texture.GetHeight();
		if ((anchor & 1) != 0) x -= w / 2;
		else if ((anchor & 8) != 0) x -= w;
		if ((anchor & 2) != 0) y -= h / 2;
		else if ((anchor & 32) != 0) y -= h;
		DrawRegion(texture, x, y, 0, 0, x + w, y + h, 1, 1);
	}
}
