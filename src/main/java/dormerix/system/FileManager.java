/*
 * Opens bundled asset files through the static Android Context, which must be set before any open
 * call. Each opener prints a message and returns null instead of throwing when the asset cannot be
 * opened.
 */
package dormerix.system;

import android.content.Context;

import java.io.InputStream;

public class FileManager
{
	public static String m_szURL = "http://www.studio.example/troublebubble/android";

	public static Context m_Context;

	public static InputStream OpenFile(String filename) 
	{
		// Asset paths are relative, so one leading slash is removed: "/menu/guy3.png" becomes
		// "menu/guy3.png". An empty name throws here.
		if (filename.charAt(0) == '/')
			filename = filename.substring(1);

		InputStream is = null;

		try 
		{
			is = m_Context.getAssets().open(filename);
		} 
		catch (Exception e) 
		{
			System.out.println("ERROR: COULD NOT OPEN FILE " + filename);
		}
		return is;
	}
	
	public static InputStream OpenFileUpper(String filename) 
	{
		if (filename.charAt(0) == '/')
			filename = filename.substring(1);
		// The whole path is upper-cased, folders included.
		String upper = filename.toUpperCase();
		
		InputStream is = null;

		try 
		{
			is = m_Context.getAssets().open(upper);
		} 
		catch (Exception e) 
		{
			System.out.println("ERROR: COULD NOT OPEN FILE " + upper);
		}
		return is;
	}
	
	public static InputStream OpenURLFile(String filename) 
	{
		// Always null.
		return null;
	}
}
