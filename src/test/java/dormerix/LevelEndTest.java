/*
 * Plays levels to their end through GameRun and checks the game over state, score screens, the
 * pause menu and the survival drain. survivalLevel and PlayTest.sequenceLevel reach a running
 * level. until waits for a screen in batches of ten frames. The sequence test swipes row by row
 * and counts the moves left. The survival tests wait for the life line to run out, and one sets
 * the survival time directly to read the drain rate.
 */
package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;

@RunWith(RobolectricTestRunner.class)
public class LevelEndTest
{
	/** From the start to the first survival level: mode 20, its popup's next (310) if shown, level 110. */
	static GameRun survivalLevel()
	{
		GameRun run = MenuTest.modeSelect();
		run.press(20);
		run.frames(20);
		// The info popup appears only on some runs, so it is dismissed when present.
		if (run.screen().equals("PopupInfoScreen"))
		{
			run.press(310);
			run.frames(20);
		}
		assertEquals("SelectSurvivalLevel", run.screen());
		run.press(110);
		run.frames(80);
		assertEquals("HudScreen", run.screen());
		// Survival runs as game mode 2.
		assertEquals(2, CGEngine.m_nGameMode);
		return run;
	}

	/** Frames in steps of 10 until the screen is this one, at most n. */
	static void until(GameRun run, String screen, int n)
	{
		// The screen is checked before each batch, so the loop stops at the first ten-frame
		// boundary where the screen matches, or after about n frames.
		for (int i = 0; i < n && !run.screen().equals(screen); i += 10)
			run.frames(10);
		assertEquals(screen, run.screen());
	}

	@Test
	public void survivalEndsInItsScoreScreenWhenTheLifeLineRunsOut()
	{
		GameRun run = survivalLevel();
		until(run, "SurvivalScoreScreen", 2000);
		assertEquals(0, CGEngine.m_fLifeLine, 0);
	}

	@Test
	public void sequenceEndsInItsScoreScreenAtTheLastMoveNotBefore()
	{
		GameRun run = PlayTest.sequenceLevel();
		int time = CGLevelStats.m_nTimeStatsInMs;
		run.frames(20);
		// 20 frames at 50 ms each add exactly 1000 ms.
		assertEquals("the level's time counts the time played", time + 1000, CGLevelStats.m_nTimeStatsInMs);
		for (int move = 1; move <= 30; move++)
		{
			assertFalse("over before move " + move, CGEngine.m_bGameOver);
			// Waits in steps of five frames, up to 200, for the board to finish its turn before
			// the next swipe.
			for (int i = 0; i < 200 && !CGEngine.m_Board.IsTurnFinished(); i += 5)
				run.frames(5);
			// Swipes right from x 30 to 150 on row 210 + 60 × (move % 8), which cycles eight rows:
			// move 1 uses y 270, move 7 uses 630 and move 8 uses 210.
			run.drag(30, 210 + 60 * (move % 8), 150, 210 + 60 * (move % 8));
			run.frames(20);
			assertEquals(30 - move, CGEngine.m_nMovesLeft);
		}
		assertTrue(CGEngine.m_bGameOver);
		until(run, "SequenceScoreScreen", 100);
	}

	@Test
	public void restartFromPauseStartsTheLevelAgainAndQuitGoesBackToTheMenus()
	{
		GameRun run = PlayTest.sequenceLevel();
		// Spends one move so the restart can show the count back at 30.
		run.drag(30, 630, 150, 630);
		run.frames(20);
		assertEquals(29, CGEngine.m_nMovesLeft);
		// 100 opens the pause screen and 50 asks for a restart; 61 then confirms it.
		for (String step : new String[] { "press 100", "frames 20", "press 50", "frames 20" })
			run.step(step);
		assertEquals("RestartLevelScreen", run.screen());
		run.press(61);
		until(run, "HudScreen", 100);
		assertEquals(30, CGEngine.m_nMovesLeft);
		assertFalse(CGEngine.m_bPause);
		// 40 asks to quit, and 61 confirms, leading back to the menus with the game inactive.
		for (String step : new String[] { "press 100", "frames 20", "press 40", "frames 20" })
			run.step(step);
		assertEquals("QuitLevelScreen", run.screen());
		run.press(61);
		until(run, "MainMenuScreen", 100);
		assertFalse(CGEngine.m_bGameActive);
	}

	@Test
	public void scoreScreenRetryPlaysTheLevelAgainAndExitGoesToTheMainMenu()
	{
		GameRun run = survivalLevel();
		until(run, "SurvivalScoreScreen", 2000);
		// On the score screen 50 retries and 40 exits.
		run.press(50);
		until(run, "HudScreen", 100);
		assertEquals(2, CGEngine.m_nGameMode);
		// A retried level starts with its life line refilled above 0.9.
		assertTrue(CGEngine.m_fLifeLine > 0.9f);
		assertFalse(CGEngine.m_bGameOver);
		until(run, "SurvivalScoreScreen", 2000);
		run.press(40);
		until(run, "MainMenuScreen", 100);
	}

	@Test
	public void theSurvivalDrainStopsWhilePausedAndGrowsFromTheStartRateToTheEndRateOverTenMinutes()
	{
		GameRun run = survivalLevel();
		run.press(100);
		run.frames(20);
		float life = CGEngine.m_fLifeLine;
		// 100 frames at 50 ms make five seconds paused with the life line unchanged.
		run.frames(100);
		assertEquals(life, CGEngine.m_fLifeLine, 0);
		// 60 resumes from the pause screen.
		run.press(60);
		run.frames(20);
		// Setting the survival time and running one frame updates the drain rate: at five minutes
		// it is 0.205, halfway to the ten-minute point.
		CGLevelStats.m_nSurvivalTime = 300000;
		run.frames(1);
		assertEquals(0.205f, CGEngine.m_fCurrentLifeTimeDecPerSec, 0.001f);
		// Twenty minutes lies past the ten-minute point, where the rate stays at its end value
		// 0.4.
		CGLevelStats.m_nSurvivalTime = 1200000;
		run.frames(1);
		assertEquals(0.4f, CGEngine.m_fCurrentLifeTimeDecPerSec, 0.0001f);
	}
}
