/*
 * Plays story levels through GameRun and checks the career and scoring that follow: wins, losses,
 * retries, boosts, world unlocks, special jewel notes and the end of the career. storyMap sets the
 * career level before entering a world's map, and playLevel taps a level icon. lastMove forces a
 * win or a loss by presetting the board, one move left and the score, then dragging. Career and
 * engine values are static, so each test sets what it relies on before acting.
 */
package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGJewel;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGUserCareer;

@RunWith(RobolectricTestRunner.class)
public class StoryTest
{
	/** From the start to the level map of a story world (110..112) with the career at this level. */
	static GameRun storyMap(int adventureLevel, int world)
	{
		GameRun run = MenuTest.modeSelect();
		// Set before the presses, so the map is entered with this career level.
		CGUserCareer.SetAdventureLevel(adventureLevel);
		for (String step : new String[] { "press 10", "frames 20", "press 310", "frames 20", "press " + world, "frames 40" })
			run.step(step);
		assertEquals("SelectLevelAnimScreen", run.screen());
		return run;
	}

	/** Taps the map icon of level i (3 columns of 160 from 40,40 on the map, drawn at 0.6) and plays it (past the boosts, once any are open). */
	static void playLevel(GameRun run, int i)
	{
		// 96 is the 160 spacing times 0.6, and 48 is the scaled corner of 24 plus 24 into the
		// icon. For example, i=14 taps (240, 432).
		run.tap(48 + i % 3 * 96, 48 + i / 3 * 96);
		run.frames(20);
		// 110 is the play button of level_popup_view; the press happens only when the boost screen
		// came up.
		if (run.screen().equals("SelectBoostScreen"))
			run.press(110);
		run.frames(60);
		assertEquals("HudScreen", run.screen());
	}

	/** The level's last move reverses cells 0..2 of the bottom row into the only line of three (15 points). */
	static void lastMove(GameRun run, int scoreBefore)
	{
		// Bottom row 0,1,2,0,0 reversed over cells 0..2 becomes 2,1,0,0,0, which puts a 0 at x=2
		// beside the 0s at x=3 and x=4.
		PlayTest.setBoard(0, 1, 2, 0, 0);
		CGEngine.m_nMovesLeft = 1;
		// The score is set just before the move, so the result is scoreBefore plus 15.
		CGLevelStats.m_nScore = scoreBefore;
		run.drag(30, 630, 150, 630);
		run.frames(80);
		assertEquals("StoryScoreScreen", run.screen());
	}

	@Test
	public void aLevelChosenOnTheMapIsWonAndNextReturnsToTheMap()
	{
		GameRun run = storyMap(0, 110);
		playLevel(run, 0);
		assertEquals(16, CGEngine.m_nMovesLeft);
		lastMove(run, 170);
		// 170 + 15 from the forced line of three.
		assertEquals(185, CGLevelStats.m_nScore);
		assertEquals(1, CGUserCareer.GetAdventureLevel());
		assertEquals(1, CGUserCareer.m_arrLevelScore[0]);
		// 40, 50 and 60 are exit, retry and next in both score1_view and score_career_view.
		run.press(60);
		run.frames(40);
		assertEquals("SelectLevelAnimScreen", run.screen());
		assertEquals(1, CGEngine.m_nCurrentStoryLevel);
	}

	@Test
	public void aLevelEndedBelowItsScoreIsLostAndRetryPlaysItAgain()
	{
		GameRun run = storyMap(0, 110);
		playLevel(run, 0);
		lastMove(run, 0);
		// After a loss the next control, id 60, is hidden, and the career stays at level 0.
		assertFalse(UIScreen.GetCurrentScreen().findByID(60).getVisible());
		assertEquals(0, CGUserCareer.GetAdventureLevel());
		run.press(50);
		run.frames(80);
		assertEquals("HudScreen", run.screen());
		// Retry brings back the level's full 16 moves, replacing the forced 1.
		assertEquals(16, CGEngine.m_nMovesLeft);
	}

	@Test
	public void aBoostChosenBeforeTheLevelAddsItsMoves()
	{
		GameRun run = storyMap(0, 110);
		// Index 1 matches controls 502 (select) and 602 (info), since level_popup_view numbers
		// boost i as 501+i and 601+i.
		CGUserCareer.m_arrBoostAvailable[1] = true;
		run.tap(48, 48);
		run.frames(20);
		assertEquals("SelectBoostScreen", run.screen());
		run.press(602);
		run.frames(20);
		assertEquals("InfoBoostScreen", run.screen());
		run.press(63);
		run.frames(20);
		assertEquals("SelectBoostScreen", run.screen());
		run.press(502);
		run.press(110);
		run.frames(80);
		assertEquals("HudScreen", run.screen());
		// 26 is the level's 16 moves plus the 10 the chosen boost adds.
		assertEquals(26, CGEngine.m_nMovesLeft);
	}

	@Test
	public void theLastLevelOfAWorldOpensTheNextOnceThenGoesToTheWorlds()
	{
		// Career level 14 opens the 15th icon, the last on a map of 15.
		GameRun run = storyMap(14, 110);
		// The last level is won twice: the first win shows the unlock popup, and the second goes
		// straight to the worlds.
		for (String expected : new String[] { "WorldUnlockPopup", "SelectWorldScreen" })
		{
			playLevel(run, 14);
			// Starting at exactly the needed score makes the 15 points of the last move enough to
			// win.
			lastMove(run, CGEngine.m_nCurrentLevelScoreNeeded);
			run.press(60);
			run.frames(30);
			assertEquals(expected, run.screen());
			if (expected.equals("WorldUnlockPopup"))
			{
				run.press(300);
				run.frames(30);
				assertEquals("SelectWorldScreen", run.screen());
			}
			// 110 is the first world's button in world_select_view, so each round returns to the
			// same map.
			run.press(110);
			run.frames(40);
		}
		assertTrue(CGUserCareer.GetAdventureLevel() >= 15);
	}

	@Test
	public void aLevelThatBringsASpecialJewelShowsItOnceOverThePausedGame()
	{
		GameRun run = storyMap(1, 110);
		// (144, 48) is icon 1: 48 + 1*96 across, the level that a career of 1 opens.
		run.tap(144, 48);
		run.frames(80);
		assertEquals("TextInfoScreen", run.screen());
		assertTrue(CGEngine.m_bPause);
		// Pressing 500 closes the note, and the asserts below check that the pause is lifted and
		// the note is marked as shown.
		run.press(500);
		run.frames(20);
		assertEquals("HudScreen", run.screen());
		assertFalse(CGEngine.m_bPause);
		assertFalse(CGUserCareer.m_arrSpecjalJewelInfoNeeded[0]);
	}

	@Test
	public void aLineOfFourBringsABombInTheRefillOnceBombsAreOpen()
	{
		GameRun run = storyMap(0, 110);
		playLevel(run, 0);
		// Marks the bomb note as already shown, the state the special jewel test ends in, so no
		// note screen pauses the refill.
		CGUserCareer.m_arrSpecjalJewelInfoNeeded[0] = false;
		// The drag to x=210 (column 3) reverses 0,0,3,4 into 4,3,0,0, joining the 0s at x=4 and
		// x=5 into a line of four 0s, with 1 after them.
		PlayTest.setBoard(0, 0, 3, 4, 0, 0, 1);
		run.drag(30, 630, 210, 630);
		run.frames(12);
		int bombs = 0;
		for (Object jewel : CGEngine.m_Board.m_arrJewels)
			if (((CGJewel) jewel).m_nType == CGJewel.eSpecial_Bomb)
				bombs++;
		// The count covers every jewel on the board, so exactly one bomb is expected from the
		// single line of four.
		assertEquals(1, bombs);
	}

	@Test
	public void winningTheLastLevelEndsTheCareer()
	{
		// World 112 is the third, with 15 levels a world, so icon 14 there is level 2*15 + 14 =
		// 44, the last one.
		GameRun run = storyMap(44, 112);
		playLevel(run, 14);
		assertEquals(44, CGEngine.m_nCurrentStoryLevel);
		lastMove(run, CGEngine.m_nCurrentLevelScoreNeeded);
		run.press(60);
		run.frames(30);
		assertEquals("EndOfCareerScreen", run.screen());
		run.press(300);
		run.frames(120);
		assertEquals("MainMenuScreen", run.screen());
	}

	@Test
	public void theStoryPopupHidesNextOnTheUnlockPagesAndNextGoesOnFromItsOwnPage()
	{
		GameRun run = MenuTest.modeSelect();
		run.press(10);
		run.frames(20);
		// Three presses of 50 page forward onto an unlock page, where next (310) does not leave
		// the popup.
		for (int i = 0; i < 3; i++)
			run.press(50);
		run.press(310);
		run.frames(20);
		assertEquals("PopupInfoScreen", run.screen());
		// Three presses of 40 page back to the popup's own page, where 310 goes on to the worlds.
		for (int i = 0; i < 3; i++)
			run.press(40);
		run.press(310);
		run.frames(20);
		assertEquals("SelectWorldScreen", run.screen());
	}
}
