/*
 * The start command (see README): runs the game and the script file named by -Dscript, printing
 * the current screen after each step. Left out of the test run; started with -Dtest=StartGame.
 */
package dormerix;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartGame
{
	@Test
	public void start() throws Exception
	{
		GameRun run = new GameRun();
		System.out.println("start: " + run.screen());
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script"))))
		{
			if (line.trim().isEmpty())
				continue;
			run.step(line);
			System.out.println(line.trim() + ": " + run.screen());
		}
	}
}
