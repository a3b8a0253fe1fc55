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
		GameRun run = new GameRun();
		for (String step : new String[] { "frames 120", "press 61", "frames 120", "press 60", "frames 20", "press 104",
				"frames 20", "press 30", "frames 20", "press 310", "frames 20", "press 110", "frames 40" })
			run.step(step);
		assertEquals("HudScreen", run.screen());
		assertEquals(8, CGEngine.m_Board.m_Board.length);
		assertEquals(30, CGEngine.m_nMovesLeft);
	}

	@Test
	public void aMissingLevelFileFailsItsFirstStep()
	{
		GameRun run = new GameRun();
		run.frames(2);
		Game game = ApplicationData.getGame();
		game.startLoading("level_9.lrs");
		assertEquals(0, game.stepLoading("level_9.lrs"));
	}
}
