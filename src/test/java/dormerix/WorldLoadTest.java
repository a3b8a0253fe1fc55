package dormerix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dormerix.core.ApplicationData;
import dormerix.gameplay.Game;

@RunWith(RobolectricTestRunner.class)
public class WorldLoadTest
{
	@Test
	public void aLevelFileLoadsEveryStep()
	{
		GameRun run = new GameRun();
		run.frames(120);
		run.press(61);
		run.frames(120);
		Game game = ApplicationData.getGame();
		assertEquals(1, game.startLoading("level_0.lrs"));
		for (int i = 0; i < 4; i++)
			assertEquals(1, game.stepLoading("level_0.lrs"));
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
