/*
 * One GL texture: the file it came from, its GL name and its size in pixels. Load decodes the
 * file from the assets through FileManager and BitmapFactory and uploads it with GLUtils; a file
 * that cannot be opened or decoded leaves the texture unloaded (GL name 0), and drawing skips it.
 */
package dormerix.graphic2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import dormerix.core.Log;
import dormerix.system.FileManager;
import dormerix.system.OpenGLRenderer;

import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

public class CGTexture
{
	public String m_szName;
	public int m_nGLName = 0;
	public int m_nWidth = 0;
	public int m_nHeight = 0;
	public boolean m_bFiltered;

	public CGTexture(String name, boolean filtered)
	{
		m_szName = name;
		m_bFiltered = filtered;
	}

	public boolean Load()
	{
		m_nGLName = 0;
		InputStream is = FileManager.OpenFile(m_szName);
		if (is == null)
			return false;
		Bitmap bmp = BitmapFactory.decodeStream(is);
		try { is.close(); } catch (Exception e) {}
		if (bmp == null)
		{
			Log.DEBUG_LOG(16, "Texture decoding error: " + m_szName);
			return false;
		}
		m_nWidth = bmp.getWidth();
		m_nHeight = bmp.getHeight();
		if (OpenGLRenderer.GL != null)
		{
			int[] names = new int[1];
			OpenGLRenderer.GL.glGenTextures(1, names, 0);
			m_nGLName = names[0];
			OpenGLRenderer.GL.glBindTexture(GL10.GL_TEXTURE_2D, m_nGLName);
			int filter = m_bFiltered ? GL10.GL_LINEAR : GL10.GL_NEAREST;
			OpenGLRenderer.GL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, filter);
			OpenGLRenderer.GL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, filter);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
		}
		bmp.recycle();
		return true;
	}

	public boolean IsLoaded()
	{
		return m_nGLName != 0;
	}

	/** Binds the texture for the next draw; false when it has nothing to show. */
	public boolean Activate()
	{
		if (!IsLoaded())
			return false;
		OpenGLRenderer.GL.glBindTexture(GL10.GL_TEXTURE_2D, m_nGLName);
		return true;
	}

	public void Delete()
	{
		if (m_nGLName != 0 && OpenGLRenderer.GL != null)
			OpenGLRenderer.GL.glDeleteTextures(1, new int[] { m_nGLName }, 0);
		m_nGLName = 0;
	}

	public int GetWidth()
	{
		return m_nWidth;
	}

	public int GetHeight()
	{
		return m_nHeight;
	}
}
