/*
 * Checks how UI controls draw by recording the GL calls made while draw runs. record writes a
 * control's binary record in memory, and the test feeds it to loadFrom instead of a layout file.
 * drawn wraps OpenGLRenderer.GL in a proxy that logs texture coordinates, translations and scissor
 * rects, then passes every call on. Each test compares that log with numbers derived from the
 * control's rect, animation grid or alignment codes. The last test drives a live help screen and
 * reads the text's scroll offset after a drag.
 */
package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL11;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UISlider;
import dormerix.core_gui.UIStaticText;
import dormerix.core_gui.UIStaticTextField;
import dormerix.system.OpenGLRenderer;
import dormerix.system.Options;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest
{
	/** A control's record as UIScreen.loadFromFile hands it to loadFrom: id 1, rect, these ints and names, still tracks. */
	static DataInputStream record(int x, int y, int w, int h, Object... fields) throws IOException
	{
		// Layout: an int id, four float rect values, each field as an int or a length-prefixed
		// string, then twelve tracks.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(bytes);
		o.writeInt(1);
		for (float v : new float[] { x, y, w, h })
			o.writeFloat(v);
		for (Object f : fields)
			if (f instanceof String) { o.writeInt(((String) f).length()); o.writeBytes((String) f); }
			else o.writeInt((Integer) f);
		// Each of the twelve tracks is an int 0 followed by 60 copies of one value, so every key
		// of a track holds that same value.
		for (float v : new float[] { x, x, x, y, y, y, 1, 1, 1, 0, 0, 0 })
		{
			o.writeInt(0);
			for (int k = 0; k < 60; k++)
				o.writeFloat(v);
		}
		return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
	}

	/** The GL calls that matter here while draw runs: "uv u1 v1 u2 v2" per quad, "at x y" its centre, "clip x y w h". */
	static List<String> drawn(Runnable draw)
	{
		List<String> calls = new ArrayList<>();
		GL11 gl = OpenGLRenderer.GL;
		// The proxy logs only three GL methods and forwards every call to the real GL through
		// m.invoke, so drawing still takes place as usual.
		OpenGLRenderer.GL = (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] { GL11.class }, (p, m, a) -> {
			if (m.getName().equals("glTexCoordPointer"))
			{
				// The pointer is the fourth argument of glTexCoordPointer; entries 0, 1 and 6, 7
				// are the first and fourth vertex of a quad with two floats per vertex.
				FloatBuffer b = (FloatBuffer) a[3];
				calls.add("uv " + b.get(0) + " " + b.get(1) + " " + b.get(6) + " " + b.get(7));
			}
			else if (m.getName().equals("glTranslatef"))
				calls.add("at " + a[0] + " " + a[1]);
			else if (m.getName().equals("glScissor"))
				calls.add("clip " + a[0] + " " + a[1] + " " + a[2] + " " + a[3]);
			return m.invoke(gl, a);
		});
		// The finally block puts the real GL back even if draw throws, so later code never draws
		// through a stale proxy.
		try { draw.run(); }
		finally { OpenGLRenderer.GL = gl; }
		return calls;
	}

	@Test
	public void aPlainBackgroundAndACheckedSheetDrawTheirOwnCells() throws IOException
	{
		new GameRun();
		UIScreen screen = new UIScreen();
		UIStaticText image = new UIStaticText();
		// The fields are a texture, a one-frame 1 x 1 grid at 100 ms, alignment codes 2 and 2, and
		// an empty name.
		assertTrue(image.loadFrom(record(100, 200, 50, 40, "ui_logo0.png", 1, 1, 1, 100, 2, 2, "")));
		image.setScreen(screen);
		// A single cell of a 1 x 1 grid covers the whole texture, from 0,0 to 1,1.
		assertEquals("uv 0.0 0.0 1.0 1.0", drawn(image::draw).get(0));

		// the checked state: four frames of 100 ms in a 2 x 2 grid; at 250 ms frame 2, the lower left cell
		UICheckButton check = new UICheckButton();
		assertTrue(check.loadFrom(record(100, 200, 50, 40, "ui_logo0.png", 1, 1, 1, 100, "ui_logo1.png", 4, 2, 2, 100, "", 1, 1, 1, 100)));
		check.setScreen(screen);
		check.setCheck(true);
		// 250 ms at 100 ms a frame gives frame 2, at column 2 % 2 = 0 and row 2 / 2 = 1, so u runs
		// 0 to 0.5 and v runs 0.5 to 1.
		check.update(250);
		assertEquals("uv 0.0 0.5 0.5 1.0", drawn(check::draw).get(0));
	}

	@Test
	public void aSliderWithoutABarTextureDrawsItsHandle() throws IOException
	{
		new GameRun();
		UISlider slider = new UISlider();
		// The empty first texture leaves the slider with no bar; only the handle texture
		// ui_logo0.png is set.
		assertTrue(slider.loadFrom(record(100, 200, 200, 40, "", 1, 1, 1, 100, "ui_logo0.png", 1, 1, 1, 100)));
		slider.setScreen(new UIScreen());
		slider.setValue(0.25f);
		slider.update(50);
		// Rect x 100 plus 0.25 of width 200 gives 150, and y 200 plus half of height 40 gives 220.
		assertTrue(drawn(slider::draw).contains("at 150.0 220.0"));
	}

	@Test
	public void wrappedTextIsCentredByItsAlignmentAndATextBoxClipsAtItsOwnScale() throws IOException
	{
		new GameRun();
		String help = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP_GENERAL_ANDROID");
		// horizontal code 2 (centre) with vertical code 1 (top), then horizontal 1 (left) with vertical 2 (centre)
		for (int left = 0; left < 2; left++)
		{
			UIStaticText text = new UIStaticText();
			// The rect spans x 20 to 460, so its horizontal centre is 240.
			assertTrue(text.loadFrom(record(20, 100, 440, 600, "", 1, 1, 1, 100, 2 - left, 1 + left, "")));
			text.setScreen(new UIScreen());
			text.setText(help);
			// min starts at the screen width 480 and max at 0, so the first glyph position narrows
			// both.
			float min = 480, max = 0;
			for (String call : drawn(text::draw))
				if (call.startsWith("at "))
				{
					float x = Float.parseFloat(call.split(" ")[1]);
					min = Math.min(min, x);
					max = Math.max(max, x);
				}
			if (left == 0)
				assertEquals(240f, (min + max) / 2, 1f);
			else
				assertTrue(min + " " + max, min > 20 && min < 60);
		}

		// a box on a 960 x 1600 device while the screens' scale is still that of 480 x 800
		ApplicationData.screenWidth = 960;
		// The screen is twice 480 x 800, so the clip must double too: box width 480 gives 960 and
		// height 130 gives 260.
		ApplicationData.screenHeight = 1600;
		try
		{
			UIStaticTextField box = new UIStaticTextField(0, 570, 480, 130);
			box.setFontSize(36);
			box.setText(help);
			// The pattern accepts any y, even a negative one, and checks only x and the doubled
			// size.
			assertTrue(drawn(() -> box.draw(255, 255, 255, 255)).stream().anyMatch(c -> c.matches("clip 0 -?\\d+ 960 260")));
		}
		finally
		{
			// Restored in finally so later tests again see a 480 x 800 screen.
			ApplicationData.screenWidth = 480;
			ApplicationData.screenHeight = 800;
		}
	}

	@Test
	public void aDragOnAHelpTextLongerThanItsBoxScrollsItFromTheFirstMove()
	{
		// From the main menu, 62 opens help and 2 opens its first page, where control 11 holds the
		// text.
		GameRun run = MenuTest.mainMenu(61);
		run.press(62);
		run.frames(20);
		run.press(2);
		run.frames(20);
		UIStaticText text = (UIStaticText) UIScreen.GetCurrentScreen().findByID(11);
		String help = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP_GENERAL_ANDROID");
		// Joining three copies makes the text longer than its box, so it can scroll.
		text.setText(help + (char) 255 + help + (char) 255 + help);
		run.frames(1);
		// One frame lays out the new text, which starts at its minimum scroll.
		assertTrue(text.isScrollMin());
		run.drag(240, 500, 240, 300);
		// The move from y 500 to 300 is 200 pixels, and the whole of it shows in the offset, which
		// is read by reflection.
		assertEquals(200f, (Float) GameRun.get(text, "m_fMultiLineOffset"), 0f);
	}
}
