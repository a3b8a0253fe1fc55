/*
 * Part of the 3D engine that this 2D game does not use: OpenGLRenderer only initialises it, and
 * there is nothing for Init to set up.
 */
package dormerix.graphic3d;

public class CGShadowPlanar
{
	public static void Init()
	{
	}
}
