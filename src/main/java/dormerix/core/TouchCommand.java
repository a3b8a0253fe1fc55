/*
 * One queued touch: its point and its phase (1 down, 0 up, 2 move), filled by MsgManager.onTouch.
 */
package dormerix.core;

public class TouchCommand
{
	public int areaX;
	public int areaY;
	public int action;
}
