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
	public void launcherReachesAppActivityAndFirstLogo()
	{
		GameRun run = new GameRun();
		run.frames(3);
		assertEquals("Logo0Screen", run.screen());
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
