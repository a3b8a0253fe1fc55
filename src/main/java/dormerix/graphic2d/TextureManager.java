/*
 * Keeps every texture once by file name under Platform.mainFolder. AddTexture and
 * CreateFilteredTexture hand out the shared texture of a name, loading it on first use; Init
 * reloads all of them after the GL surface (and with it every GL texture) was lost; ClearTextures
 * forgets them all.
 */
package dormerix.graphic2d;

import dormerix.system.Platform;

import java.util.Vector;

public class TextureManager
{
	private static Vector<CGTexture> m_Textures = new Vector<CGTexture>();

	public static void Init()
	{
		for (int i = 0; i < m_Textures.size(); i++)
			m_Textures.elementAt(i).Load();
	}

	public static CGTexture FindTexture(String name)
	{
		String path = Platform.mainFolder + name;
		for (int i = 0; i < m_Textures.size(); i++)
			if (m_Textures.elementAt(i).m_szName.equals(path))
				return m_Textures.elementAt(i);
		return null;
	}

	public static CGTexture CreateFilteredTexture(String name, boolean filtered)
	{
		CGTexture texture = FindTexture(name);
		if (texture == null)
		{
			texture = new CGTexture(Platform.mainFolder + name, filtered);
			texture.Load();
			m_Textures.addElement(texture);
		}
		return texture;
	}

	public static CGTexture CreateFilteredTexture(String name)
	{
		return CreateFilteredTexture(name, true);
	}

	public static CGTexture AddTexture(String name)
	{
		return CreateFilteredTexture(name, Platform.m_bFilteredTexture);
	}

	public static void DeleteTexture(CGTexture texture)
	{
		texture.Delete();
		m_Textures.removeElement(texture);
	}

	public static void ClearTextures()
	{
		for (int i = 0; i < m_Textures.size(); i++)
			m_Textures.elementAt(i).Delete();
		m_Textures.removeAllElements();
	}
}
