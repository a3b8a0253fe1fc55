/*
 * Template of a world map object, read by TmpWorldObjectsDataBase.Import.
 */
package dormerix.project_gameplay;

/**
 * Holds only public fields with no behaviour; strings stay null and numbers zero until a reader
 * fills them in.
 */
public class TmpWorldObject
{
	public String m_szTextureName;
	public String m_szTexture2Name;
	public int m_fW, m_fH;
	public int m_nMirrored;
	public int m_nAnimSize, m_nAnimGridX, m_nAnimGridY, m_nAnimFrameTime, m_nAnimStopDelay;
	public int m_nStartFrame;
	public float m_fMoveByX;
	public int m_nCollisionID;
	public int m_nStayOnLastFrame;
	public int m_nHideCollisionObject;
}
