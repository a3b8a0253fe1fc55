/*
 * The sprite sheet of one control state: frame count, grid columns and rows, frame time in ms.
 */
package dormerix.core_gui;

public class AnimationData
{
	public int m_nSize;
	public int m_nGridSizeX;
	public int m_nGridSizeY;
	public int m_nFrameTime;
}
