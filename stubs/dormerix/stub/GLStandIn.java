/*
 * Stand-in for the device's OpenGL ES 1 context (the GPU is not rebuilt): every GL10/GL11 call does
 * nothing, except glGenTextures, which hands out fresh texture names, so that OpenGLRenderer's
 * surface, frame and touch calls run the real game loop under Robolectric.
 */
package dormerix.stub;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class GLStandIn
{
	private static int m_nLastName = 0;

	public static GL10 create()
	{
		return (GL10) Proxy.newProxyInstance(GLStandIn.class.getClassLoader(),
				new Class<?>[] { GL11.class }, (proxy, method, args) -> {
			if (method.getName().equals("glGenTextures"))
			{
				int n = (Integer) args[0];
				for (int i = 0; i < n; i++)
				{
					if (args[1] instanceof int[])
						((int[]) args[1])[(Integer) args[2] + i] = ++m_nLastName;
					else
						((IntBuffer) args[1]).put(i, ++m_nLastName);
				}
			}
			Class<?> r = method.getReturnType();
			if (r == boolean.class) return false;
			if (r == int.class) return 0;
			if (r == float.class) return 0f;
			if (method.getName().equals("toString")) return "GLStandIn";
			return null;
		});
	}
}
