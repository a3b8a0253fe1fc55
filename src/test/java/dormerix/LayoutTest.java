/*
 * Loads screen layouts from .lrs assets and checks what loadFromFile builds. Probe exposes the
 * size of the control list that UIScreen fills. One test finds the play button by id and checks
 * its type, size and touch bounds against its file. The other checks that a missing file returns
 * false and adds no control.
 */
package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIControll;
import dormerix.core_gui.UIScreen;
import dormerix.system.FileManager;
import dormerix.system.Platform;

@RunWith(RobolectricTestRunner.class)
public class LayoutTest
{
	/** A screen that tells how many controls it loaded. */
	static class Probe extends UIScreen
	{
		/**
		 * m_Controlls is the list loadFromFile fills, read here without changing it.
		 */
		int count() { return m_Controlls.size(); }
	}

	@Before
	public void setUp()
	{
		FileManager.m_Context = RuntimeEnvironment.getApplication();
		// Fixed 100 percent scaling and a 480 x 800 screen keep the file's coordinates unscaled,
		// so the asserts can use them directly.
		Platform.Set100Percent();
		ApplicationData.screenWidth = 480;
		ApplicationData.screenHeight = 800;
	}

	@Test
	public void controlFoundByIdHasTheRectAndTypeOfItsFile()
	{
		Probe screen = new Probe();
		assertTrue(screen.loadFromFile("/main_menu_view.lrs"));
		assertEquals(6, screen.count());
		// the play button: 90, 200, 300 x 90
		UIControll play = screen.findByID(60);
		assertTrue(play instanceof UIButton);
		assertEquals(UIControll.eControllType_Button, play.getType());
		assertEquals(300f, play.getWidth(), 0f);
		assertEquals(90f, play.getHeight(), 0f);
		// Both corners count as inside: 90,200 and 90 + 300, 200 + 90 = 390,290, so checkTouch
		// includes both edges.
		assertTrue(play.checkTouch(90, 200));
		assertTrue(play.checkTouch(390, 290));
		// One pixel left of or above the rect is outside.
		assertFalse(play.checkTouch(89, 200));
		assertFalse(play.checkTouch(90, 199));
	}

	@Test
	public void missingFileLeavesTheScreenEmpty()
	{
		Probe screen = new Probe();
		// A failed load leaves the control list empty rather than partly filled.
		assertFalse(screen.loadFromFile("/no_such_view.lrs"));
		assertEquals(0, screen.count());
	}
}
