/*
 * A 3D vector; g_Vector7 and g_Vector8 are shared scratch vectors.
 */
package dormerix.graphic3d;

public class VectorF3
{
	public static final VectorF3 g_Vector7 = new VectorF3();
	public static final VectorF3 g_Vector8 = new VectorF3();

	public float x, y, z;
}
