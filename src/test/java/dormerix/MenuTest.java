/*
 * Walks the menus from a fresh start by pressing control ids and checks which screen each press
 * leads to. mainMenu and modeSelect are shared with the other tests as starting points. open
 * presses an id, waits a second of frames and checks the screen. The tests cover options and
 * about, each help page, the console unlock code, awards, the quit dialog, and keeping the current
 * screen across an app pause.
 */
package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
	/** From the start to the main menu, answering the sound question with this id (61 yes, 63 no). */
	static GameRun mainMenu(int soundAnswer)
	{
		GameRun run = new GameRun();
		// 120 frames at 50 ms give six seconds for the start screens to reach the sound question,
		// and the same again for the main menu.
		run.frames(120);
		run.press(soundAnswer);
		run.frames(120);
		assertEquals("MainMenuScreen", run.screen());
		return run;
	}

	/** From the start, play and the first-time tutorial's next, to SelectModeScreen. */
	static GameRun modeSelect()
	{
		GameRun run = mainMenu(61);
		// 60 is play and 104 is the tutorial's next.
		for (String step : new String[] { "press 60", "frames 20", "press 104", "frames 20" })
			run.step(step);
		return run;
	}

	private void open(GameRun run, int id, String screen)
	{
		run.press(id);
		// 20 frames are one second, given to the screen change.
		run.frames(20);
		assertEquals(screen, run.screen());
	}

	@Test
	public void optionsOpensAboutAndItsSoundCheckTurnsTheSoundOffAndOn()
	{
		GameRun run = mainMenu(61);
		open(run, 61, "OptionsScreen");
		open(run, 10, "AboutScreen");
		open(run, 300, "OptionsScreen");
		boolean before = Options.SoundOnOff;
		// Each press of 40 flips the sound option, so two presses bring it back.
		run.press(40);
		assertEquals(!before, Options.SoundOnOff);
		run.press(40);
		assertEquals(before, Options.SoundOnOff);
	}

	@Test
	public void helpOpensEachOfItsPagesAndBackReturnsToIt()
	{
		GameRun run = mainMenu(61);
		open(run, 62, "HelpSelectionScreen");
		String[] pages = { "SubHelp1Screen", "SubHelp2Screen", "SubHelp3Screen", "SubHelp4Screen" };
		for (int i = 0; i < 4; i++)
		{
			// The first page's id is 2 and the others are i × 10, that is 10, 20 and 30; 300 is
			// back.
			open(run, i == 0 ? 2 : i * 10, pages[i]);
			open(run, 300, "HelpSelectionScreen");
		}
	}

	@Test
	public void consoleCode100UnlocksEveryLevelAndBackReturnsToTheMenu()
	{
		GameRun run = mainMenu(61);
		open(run, 1000, "ConsoleScreen");
		// Pressing 1, 0, 0 enters code 100, which sets the adventure level to 45.
		run.press(101);
		run.press(100);
		run.press(100);
		assertEquals(45, CGUserCareer.GetAdventureLevel());
		open(run, 120, "MainMenuScreen");
	}

	@Test
	public void awardsOpensTheAchievementsScreen()
	{
		open(mainMenu(61), 63, "AchievementsScreen");
	}

	@Test
	public void quitNoReturnsToTheMenuAndYesFinishesTheActivity()
	{
		GameRun run = mainMenu(61);
		open(run, 64, "AbortAppScreen");
		// In AbortAppScreen, 63 answers no and 61 answers yes.
		open(run, 63, "MainMenuScreen");
		assertFalse(run.activity.isFinishing());
		open(run, 64, "AbortAppScreen");
		run.press(61);
		run.frames(20);
		assertTrue(run.activity.isFinishing());
	}

	@Test
	public void pauseAndResumeKeepTheCurrentScreen()
	{
		GameRun run = mainMenu(61);
		open(run, 61, "OptionsScreen");
		run.step("pause");
		// The resume step runs one frame; the extra 20 give any screen change time to show.
		run.step("resume");
		run.frames(20);
		assertEquals("OptionsScreen", run.screen());
	}
}
