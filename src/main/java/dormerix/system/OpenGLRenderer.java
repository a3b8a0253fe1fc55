/*
 * A GLSurfaceView that serves as its own renderer and touch listener, linking the Android GL
 * thread to the engine. onSurfaceCreated sets default GL state. onSurfaceChanged stores the screen
 * size, runs the one-time engine start-up and sets the camera. onDrawFrame resets per-frame state,
 * clears the buffers and runs one ApplicationData.Step, and touch events become MsgManager.onTouch
 * calls.
 */
package dormerix.system;

import android.content.Context;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import dormerix.core.ApplicationData;
import dormerix.core.MsgManager;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.graphic3d.CGBillboard;
import dormerix.graphic3d.CGCamera;
import dormerix.graphic3d.CGMeshManager;
import dormerix.graphic3d.CGShadowPlanar;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class OpenGLRenderer extends GLSurfaceView implements
		GLSurfaceView.Renderer, View.OnTouchListener {
	/**
	 * Refreshed in every surface and frame callback, so other code reads the context handed to the
	 * most recent callback.
	 */
	public static GL11 GL = null;

	/**
	 * Static, so it outlives any single renderer instance; it turns the first onSurfaceChanged
	 * into full start-up.
	 */
	private static boolean firstTimeInit = true;

	// *********************************
	// last touch position
	// *********************************
	private int nLastTouchX;
	/**
	 * Set to -1 on touch up; a move is forwarded only while both are non-negative.
	 */
	private int nLastTouchY;

	@SuppressWarnings("unused")
	private Context context;

	/** Constructor to set the handed over context */
	public OpenGLRenderer(Context context) {
		super(context);

		// set our renderer to be the main renderer with
		// the current activity context
		setRenderer(this);

		// Focus settings let the view receive key events, which onKeyUp and onKeyDown pass
		// straight to GLSurfaceView.
		requestFocus();
		setFocusableInTouchMode(true);
		setOnTouchListener(this);
		this.context = context;
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		GL = (GL11) gl;

		// Clear the back color to black
		gl.glClearColor(0, 0, 0, 0);

		// Enable Smooth Shading, default not really needed.
		gl.glShadeModel(GL10.GL_SMOOTH);
		// Depth buffer setup.
		gl.glClearDepthf(1.0f);
		// Enables depth testing.
		gl.glEnable(GL10.GL_DEPTH_TEST);
		// The type of depth testing to do.
		gl.glDepthFunc(GL10.GL_LEQUAL);
		// Set clockwise winding
		gl.glFrontFace(GL10.GL_CW);
		// Disable face culling basic hack
		gl.glDisable(GL10.GL_CULL_FACE);

		// INITIALIZE OTHER TEXTURE PARAMETERS
		// enable texture
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// Clamp wrapping and the filter chosen below apply to the texture bound when this runs;
		// Platform.m_bFilteredTexture picks linear or nearest filtering.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
				GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
				GL10.GL_CLAMP_TO_EDGE);
		if (Platform.m_bFilteredTexture) {
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_LINEAR);
		} else {
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					GL10.GL_NEAREST);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_NEAREST);
		}

	}

	public void onDrawFrame(GL10 gl) {
		GL = (GL11) gl;

		// Enables depth testing.
		GL.glEnable(GL10.GL_DEPTH_TEST);
		// Set clockwise winding
		GL.glFrontFace(GL10.GL_CW);

		// Depth writes, depth test, winding and culling are set again every frame before clearing,
		// so each frame starts from the same state whatever the previous Step left behind.
		GL.glDepthMask(true);
		// Enable face culling
		GL.glEnable(GL10.GL_CULL_FACE);

		// The depth buffer clears to the 1.0 set in onSurfaceCreated, which with GL_LEQUAL lets a
		// fragment at the far value still pass.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		ApplicationData.Step();
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Viewport size and view rectangle both follow the new surface size, as do the screen size
		// and the 2D clip below.
		CGCamera.m_nViewDX = width;
		CGCamera.m_nViewDY = height;
		CGCamera.m_nViewRectMaxX = width;
		CGCamera.m_nViewRectMaxY = height;

		ApplicationData.screenWidth = width;
		ApplicationData.screenHeight = height;
		
		
		
		Graphic2D.SetClip(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);

		
		// The first call selects the 100Percent asset folders, creates the texture, mesh,
		// billboard and shadow managers, then starts the app, with Set100Percent running first.
		// Later calls only run TextureManager.Init again.
		if( firstTimeInit )
		{
			Platform.Set100Percent();
			TextureManager.Init();
			CGMeshManager.Init();
			CGBillboard.Init();
			CGShadowPlanar.Init();
			ApplicationData.startApp();
			firstTimeInit = false;
		}
		else
		{
			TextureManager.Init();
		}

		
		
		// The camera sits at the origin and looks at (10, 0, 10), along the diagonal between the X
		// and Z axes; it is reset on every surface change.
		CGCamera.m_fCameraX = 0.0f;
		CGCamera.m_fCameraY = 0.0f;
		CGCamera.m_fCameraZ = 0.0f;

		CGCamera.m_fTargetX = 10.0f;
		CGCamera.m_fTargetY = 0.0f;
		CGCamera.m_fTargetZ = 10.0f;

		CGCamera.SetFOV(60.0f);
		CGCamera.SetNearPlane(1.0f);
		CGCamera.SetFarPlane(500.0f);
		CGCamera.SetupCamera(gl);
	}

	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	public boolean onTouch(View view, MotionEvent event) {
		// Touch states sent to MsgManager: 1 for down, 0 for up, 2 for move.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			nLastTouchX = (int) event.getX();
			nLastTouchY = (int) event.getY();
			MsgManager.onTouch((int) event.getX(), (int) event.getY(),
					1);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			nLastTouchX = -1;
			nLastTouchY = -1;
			MsgManager.onTouch((int) event.getX(), (int) event.getY(),
					0);
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Moves after an up are dropped until the next down stores a position again.
			if (nLastTouchX >= 0 && nLastTouchY >= 0)
				MsgManager.onTouch((int) event.getX(), (int) event.getY(),
						2);
			nLastTouchX = (int) event.getX();
			nLastTouchY = (int) event.getY();
		}
		// Every event is reported as consumed.
		return true;
	}
}
