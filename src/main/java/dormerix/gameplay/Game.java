/*
 * The game behind the screens: ApplicationData creates it once, steps its logic and drawing every
 * frame and hands it the input that no screen takes. MyGame fills it in.
 */
package dormerix.gameplay;

import dormerix.core.KeyCommand;
import dormerix.core.TouchCommand;

public abstract class Game
{
	public abstract int init();

	public abstract void destroy();

	public abstract void updateLogic(long deltaTimeInMs);

	public abstract void drawGamePlay();

	public abstract void processKeyCommand(KeyCommand cmd);

	public abstract void processTouchCommand(TouchCommand cmd);

	public abstract int startLoading(String fileName);

	public abstract int stepLoading(String fileName);

	public abstract int endLoading(String fileName);
}
