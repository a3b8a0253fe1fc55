/*
 * The view: its size in pixels, the camera's place and target and its perspective, set on GL by
 * SetupCamera.
 */
package dormerix.graphic3d;

import android.opengl.GLU;

import javax.microedition.khronos.opengles.GL10;

/**
 * All state is static, so the values set here are shared by the whole process, and each
 * SetupCamera call reads whatever is current.
 */
public class CGCamera
{
	/**
	 * The viewport size in pixels, which also gives the aspect ratio; for example, 480 x 800 gives
	 * 480 / 800 = 0.6.
	 */
	public static int m_nViewDX, m_nViewDY;
	public static int m_nViewRectMaxX, m_nViewRectMaxY;
	public static float m_fCameraX, m_fCameraY, m_fCameraZ;
	public static float m_fTargetX, m_fTargetY, m_fTargetZ;
	/**
	 * The defaults are a 60 degree field of view and planes at 1 and 500. The setters change only
	 * these fields, so a new value takes effect at the next SetupCamera.
	 */
	private static float m_fFOV = 60.0f, m_fNear = 1.0f, m_fFar = 500.0f;

	public static void SetFOV(float fov) { m_fFOV = fov; }
	public static void SetNearPlane(float near) { m_fNear = near; }
	public static void SetFarPlane(float far) { m_fFar = far; }

	/**
	 * The projection is reset and rebuilt first, and then the modelview is reset and aimed with +Y
	 * as up. GL is left in modelview mode, so later transforms apply on top of the camera.
	 */
	public static void SetupCamera(GL10 gl)
	{
		gl.glViewport(0, 0, m_nViewDX, m_nViewDY);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		GLU.gluPerspective(gl, m_fFOV, (float) m_nViewDX / m_nViewDY, m_fNear, m_fFar);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		GLU.gluLookAt(gl, m_fCameraX, m_fCameraY, m_fCameraZ, m_fTargetX, m_fTargetY, m_fTargetZ, 0, 1, 0);
	}
}
