/*
 * Starts a fresh GameRun and follows the opening screens by frame counts and control ids. After
 * the logos comes SoundScreen, pressing 61 there reaches MainMenuScreen, and 64 there opens a
 * question before quitting. Back during the first logo finishes the activity.
 */
package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void logosAndSplashLeadToTheMainMenuAndExitAsksFirst()
	{
		GameRun run = new GameRun();
		run.frames(120);
		assertEquals("SoundScreen", run.screen());
		run.press(61);
		run.frames(120);
		assertEquals("MainMenuScreen", run.screen());
		run.press(64);
		assertEquals("AbortAppScreen", run.screen());
	}

	@Test
	public void backOnTheFirstLogoQuitsTheApp()
	{
		GameRun run = new GameRun();
		run.frames(2);
		run.step("back");
		assertTrue(run.activity.isFinishing());
	}
}
