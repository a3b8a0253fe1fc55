/*
 * An int held in a Vector, as AchievementPopup queues achievement ids.
 */
package dormerix.project_gameplay;

public class ListInt
{
	public int nValue;
}
