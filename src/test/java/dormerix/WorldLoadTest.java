/*
 * Checks level loading: the menu path to a sequence level gives an 8-wide board with 30 moves, and
 * the game's first loading step returns 0 for a level file that does not exist.
 */
package dormerix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dormerix.core.ApplicationData;
import dormerix.gameplay.Game;
import dormerix.project_gameplay.CGEngine;

@RunWith(RobolectricTestRunner.class)
public class WorldLoadTest
{
	@Test
	public void aSequenceLevelLoadsFromTheMenuToTheHud()
	{
		PlayTest.sequenceLevel();
		assertEquals(8, CGEngine.m_Board.m_Board.length);
		assertEquals(30, CGEngine.m_nMovesLeft);
	}

	@Test
	public void aMissingLevelFileFailsItsFirstStep()
	{
		GameRun run = new GameRun();
		// Two frames come first, so that ApplicationData.getGame has a game to return.
		run.frames(2);
		Game game = ApplicationData.getGame();
		game.startLoading("level_9.lrs");
		assertEquals(0, game.stepLoading("level_9.lrs"));
	}
}
