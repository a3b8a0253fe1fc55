/*
 * Starts the game as the device would: FlexionActivity under Robolectric, followed to AppActivity,
 * whose OpenGLRenderer gets its surface calls with the GL stand-in, and Robolectric's MediaPlayer
 * gets data for the R.raw sounds. step runs one script line.
 */
package dormerix;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dormerix.jewelclashppd.AppActivity;
import com.dormerix.jewelclashppd.FlexionActivity;

import dormerix.core_gui.UIControll;
import dormerix.core_gui.UIScreen;
import dormerix.stub.GLStandIn;
import dormerix.system.OpenGLRenderer;
import dormerix.system.Platform;

import java.lang.reflect.Field;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class GameRun
{
	public ActivityController<AppActivity> controller;
	public AppActivity activity;
	public GL10 gl = GLStandIn.create();

	/** Starts the game anew (app classes keep their statics between runs): 480x800, 50 ms a frame; R.raw sounds play. */
	public GameRun()
	{
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		setStatic(OpenGLRenderer.class, "firstTimeInit", true);
		UIScreen.SetCurrentScreen(null);
		UIScreen.SetNextScreen(null);
		Platform.STEP_DELTA_TIME_IN_MS = 50;
		Activity launcher = Robolectric.setupActivity(FlexionActivity.class);
		Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
		controller = Robolectric.buildActivity(AppActivity.class, next).setup();
		activity = controller.get();
		activity.renderer.onSurfaceCreated(gl, null);
		activity.renderer.onSurfaceChanged(gl, 480, 800);
	}

	public void frames(int n)
	{
		for (int i = 0; i < n; i++)
		{
			SystemClock.sleep(Platform.STEP_DELTA_TIME_IN_MS);
			activity.renderer.onDrawFrame(gl);
		}
	}

	public void tap(int x, int y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	/** Presses at (x1, y1), moves to (x2, y2) and lets go there, a frame after each. */
	public void drag(int x1, int y1, int x2, int y2)
	{
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		frames(1);
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(1);
	}

	/** Taps the centre of the current screen's control with this id. */
	public void press(int id)
	{
		UIScreen screen = UIScreen.GetCurrentScreen();
		UIControll c = screen.findByID(id);
		if (c == null)
			throw new IllegalArgumentException(screen.getClass().getSimpleName() + " has no control " + id);
		float x = (Float) get(c, "left") + c.getWidth() / 2, y = (Float) get(c, "top") + c.getHeight() / 2;
		tap((int) (x * UIScreen.m_fScreenScale + screen.m_fScreenOffsetX), (int) (y * UIScreen.m_fScreenScale + screen.m_fScreenOffsetY));
	}

	static Object get(Object o, String name)
	{
		try
		{
			Class<?> c = o.getClass();
			while (true)
				try { Field f = c.getDeclaredField(name); f.setAccessible(true); return f.get(o); }
				catch (NoSuchFieldException e) { c = c.getSuperclass(); if (c == null) throw e; }
		}
		catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
	}

	static void setStatic(Class<?> c, String name, Object value)
	{
		try { Field f = c.getDeclaredField(name); f.setAccessible(true); f.set(null, value); }
		catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
	}

	private void touch(int action, int x, int y)
	{
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		activity.renderer.onTouch(activity.renderer, e);
		e.recycle();
	}

	public String screen()
	{
		return UIScreen.GetCurrentScreen() == null ? "none" : UIScreen.GetCurrentScreen().getClass().getSimpleName();
	}

	/** Runs one script line: frames N, tap X Y, drag X1 Y1 X2 Y2, press ID, back, pause, resume. */
	public void step(String line)
	{
		String[] w = line.trim().split("\\s+");
		switch (w[0])
		{
			case "frames": frames(Integer.parseInt(w[1])); break;
			case "tap": tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
			case "drag": drag(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])); break;
			case "press": press(Integer.parseInt(w[1])); break;
			case "back": activity.onBackPressed(); frames(1); break;
			case "pause": controller.pause(); break;
			case "resume": controller.resume(); frames(1); break;
			default: throw new IllegalArgumentException("unknown step: " + line);
		}
	}
}
