/*
 * Drives a sequence level through GameRun under Robolectric and checks the game state held in
 * static fields of CGEngine and CGLevelStats. sequenceLevel replays fixed script steps from
 * MenuTest's mode select screen to the HUD. setBoard then rewrites jewel types in place, so a drag
 * along the bottom row has a known outcome. Each test builds its own run, and the board, moves and
 * score are statics, so the asserts read them straight after the frames that change them.
 */
package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGJewel;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.MyGame;
import dormerix.project_gameplay.WorldObject;

@RunWith(RobolectricTestRunner.class)
public class PlayTest
{
	/** From the start to a sequence level (5 colours, 30 moves): the board is 8x8 cells of 60 from y=180. */
	static GameRun sequenceLevel()
	{
		// Every test here goes through MenuTest.modeSelect, so a change to that path affects all
		// of them.
		GameRun run = MenuTest.modeSelect();
		// Each string is a GameRun script line, the same form StartGame reads from a file.
		for (String step : new String[] { "press 30", "frames 20", "press 310", "frames 20", "press 110", "frames 80" })
			run.step(step);
		assertEquals("HudScreen", run.screen());
		return run;
	}

	/** Colours (x + 2y) % 5, no line of three, but the bottom row starts with these; a drag over cells 0..2 of it reverses them. */
	static void setBoard(int... bottomRow)
	{
		CGJewel[][] board = CGEngine.m_Board.m_Board;
		// Cells past bottomRow.length keep the pattern, so setBoard(0, 1, 2) changes only the
		// first three bottom cells; for example, x=3, y=7 keeps (3 + 14) % 5 = 2.
		for (int x = 0; x < 8; x++)
			for (int y = 0; y < 8; y++)
				board[x][y].m_nType = x < bottomRow.length && y == 7 ? bottomRow[x] : (x + 2 * y) % 5;
	}

	@Test
	public void aDragTurnsALineRoundAndUsesAMove()
	{
		GameRun run = sequenceLevel();
		CGJewel[][] board = CGEngine.m_Board.m_Board;
		CGJewel first = board[0][7], third = board[2][7];
		// y=630 lies inside row 7, which spans 180 + 7*60 = 600 to 660. The drag runs from x=30 in
		// column 0 to x=150 in column 2.
		run.drag(30, 630, 150, 630);
		// assertSame checks that the jewel objects themselves traded places, not only their types.
		assertSame(third, board[0][7]);
		assertSame(first, board[2][7]);
		run.frames(20);
		assertEquals(29, CGEngine.m_nMovesLeft);
	}

	@Test
	public void pauseOpensOverTheLevelAndResumeReturnsToIt()
	{
		GameRun run = sequenceLevel();
		run.press(100);
		run.frames(20);
		assertEquals("LevelPauseScreen", run.screen());
		run.press(60);
		run.frames(20);
		assertEquals("HudScreen", run.screen());
	}

	@Test
	public void aBombInAMatchedLineClearsTheCellsAroundIt()
	{
		GameRun run = sequenceLevel();
		setBoard(0, 1, 2, 0, CGJewel.eSpecial_Bomb);
		CGJewel[][] board = CGEngine.m_Board.m_Board;
		CGJewel above = board[5][6], beside = board[5][7], apart = board[6][7];
		int score = CGLevelStats.m_nScore;
		run.drag(30, 630, 150, 630);
		// Waits at most 40 frames for the score to move, so a match that never scores fails the
		// assert instead of looping.
		for (int i = 0; i < 40 && CGLevelStats.m_nScore == score; i++)
			run.frames(1);
		// 35 is seven cleared cells at 5 points each, the rate that StoryTest's 15 points for a
		// line of three implies.
		assertEquals(score + 7 * 5, CGLevelStats.m_nScore);
		Vector<?> jewels = CGEngine.m_Board.m_arrJewels;
		assertFalse(jewels.contains(above));
		assertFalse(jewels.contains(beside));
		// The bomb clears the cells beside and above its own cell (5, 7), but not (6, 7), which
		// only looks adjacent on the row.
		assertTrue(jewels.contains(apart));
	}

	@Test
	public void aWorldObjectMovingTenUnitsASecondMovesTenInASecondOfFrames()
	{
		GameRun run = sequenceLevel();
		WorldObject bg = ((MyGame) ApplicationData.getGame()).m_WorldMap.GetLayer(0).GetLayerPiece(0).GetObject(0);
		bg.m_fMoveByX = 10;
		run.frames(20);
		// The test treats 20 frames as one second, so a speed of 10 units a second ends at m_fX
		// 10.
		assertEquals(10, bg.m_fX);
	}
}
