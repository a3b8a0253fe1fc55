/*
 * Holds one map layer as an array of pieces read from a stream, an int count followed by each
 * piece in turn. Activation, rendering and object lookups are passed on to the pieces. Lookups
 * search pieces in index order and return the first match, or null.
 */
package dormerix.project_gameplay;

import java.io.DataInputStream;
import java.io.IOException;

public class WorldLayer {

    protected WorldLayerPiece[] m_arrLayerPieces = null;
    protected int               m_nPiecesSize   = 0;

    /**
     * @return   1 when loaded properly
     */

    public int Load(DataInputStream dis) throws IOException {

        int i=0;

        // Drops any earlier pieces, so Load can run again on the same layer.
        Destroy();

        // A negative count makes the array allocation throw NegativeArraySizeException.
        m_nPiecesSize = dis.readInt();

        m_arrLayerPieces = new WorldLayerPiece[m_nPiecesSize];

        for(i=0; i<m_nPiecesSize; i++) {

            m_arrLayerPieces[i] = new WorldLayerPiece();
            m_arrLayerPieces[i].Load( dis );

        }

        return 1;
    }
    
    public WorldLayerPiece GetLayerPiece(int nIndex) {
        return m_arrLayerPieces[nIndex];
    }
    
    public int GetPiecesSize() {
        return m_nPiecesSize;
    }

    public void ActiveAllObjects( ) {

        int i=0;
        for(i=0; i<m_nPiecesSize; i++) {
            m_arrLayerPieces[i].ActiveAllObjects();
        }

    }

    public void Render(int nMinPiece, int nMaxPiece) {

        int i=0;

        // Clamps the range to existing pieces: asking for 0 to 100 on a layer of 12 pieces renders
        // 0 to 11, and an empty layer renders nothing.
        if (nMinPiece < 0) {
            nMinPiece = 0;
        }

        if (nMaxPiece >= m_nPiecesSize) {
            nMaxPiece = m_nPiecesSize - 1;
        }

        for(i=nMinPiece; i<=nMaxPiece; i++) {

            m_arrLayerPieces[i].Render();

        }

    }

    public void Destroy() {

        int i=0;

        if (m_arrLayerPieces != null) {

            for (i=0; i<m_nPiecesSize; i++) {

                if (m_arrLayerPieces[i] != null) {

                    m_arrLayerPieces[i].Destroy();
                    m_arrLayerPieces[i] = null;

                }

            }

            m_arrLayerPieces = null;

        }

        m_nPiecesSize = 0;

    }

    WorldObject FindByTextureName(String name) {

        WorldObject pO;
        int i=0;
        // Lookups need a loaded layer; after Destroy the array is null and this throws
        // NullPointerException.
        int nS = m_arrLayerPieces.length;

        for(i=0; i<nS; i++) {

            pO = m_arrLayerPieces[i].FindByTextureName(name);

            if(pO != null) {
                return pO;
            }

        }

        return null;

    }

    WorldObject FindByCollisionID(int nID) {

        WorldObject pO;
        int i=0;
        int nS = m_arrLayerPieces.length;

        for(i=0; i<nS; i++) {

            pO = m_arrLayerPieces[i].FindByCollisionID(nID);

            if(pO != null) {
                return pO;
            }

        }

        return null;

    }

    public WorldObject FindByPosition(float x, float y) {

        WorldObject pO;
        int i=0;
        int nS = m_arrLayerPieces.length;

        for(i=0; i<nS; i++) {

            pO = m_arrLayerPieces[i].FindByPosition(x, y);

            if(pO != null) {
                return pO;
            }

        }

        return null;

    }
    
    
    
    WorldObject GetObjectByID(int id)
    {
    	WorldObject pO;
    	int i=0;
    	int nS = m_arrLayerPieces.length;
    	for(i=0; i<nS; i++)
    	{
    		pO = m_arrLayerPieces[i].getObjectById(id);
    		if (pO != null)
    		{
    			return pO;
    		}
    	}
    	return null;
    }    

}
/*===========================================================
                    END OF FILE
============================================================*/
