package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGJewel;

@RunWith(RobolectricTestRunner.class)
public class PlayTest
{
	/** From the start to a sequence level (5 colours, 30 moves): the board is 8x8 cells of 60 from y=180. */
	static GameRun sequenceLevel()
	{
		GameRun run = new GameRun();
		for (String step : new String[] { "frames 120", "press 61", "frames 120", "press 60", "frames 20", "press 104",
				"frames 20", "press 30", "frames 20", "press 310", "frames 20", "press 110", "frames 80" })
			run.step(step);
		assertEquals("HudScreen", run.screen());
		return run;
	}

	@Test
	public void aDragTurnsALineRoundAndUsesAMove()
	{
		GameRun run = sequenceLevel();
		CGJewel[][] board = CGEngine.m_Board.m_Board;
		CGJewel first = board[0][7], third = board[2][7];
		run.drag(30, 630, 150, 630);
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
}
