/*
 * The drawing surface the app runs on; its size is the GL surface's, which OpenGLRenderer sets in
 * ApplicationData before the app starts.
 */
package dormerix.core;

public class AppCanvas
{
	public int getWidth()
	{
		return ApplicationData.screenWidth;
	}

	public int getHeight()
	{
		return ApplicationData.screenHeight;
	}
}
