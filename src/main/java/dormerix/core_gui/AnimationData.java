/*
 * The sprite sheet of one control state: frame count, grid columns and rows, frame time in ms. A new
 * one is a still image, one frame of 100 ms, as the controls' update methods divide by the frame
 * time.
 */
package dormerix.core_gui;

public class AnimationData
{
	public int m_nSize = 1;
	public int m_nGridSizeX = 1;
	public int m_nGridSizeY = 1;
	public int m_nFrameTime = 100;
}
