/*
 * One queued key event, filled by MsgManager.onKey.
 */
package dormerix.core;

public class KeyCommand
{
	public int keyCode;
	public boolean pressed;
}
