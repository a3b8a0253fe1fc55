/*
 * Keeps one piece of a layer as a Vector of WorldObject. The Vector is filled from stream records
 * whose template byte is resolved through TmpWorldObjectsDataBase, which must already hold the
 * imported templates. The other methods give indexed access, mark objects active and render them
 * in list order. They also search the objects linearly and return the first match or null.
 */
package dormerix.project_gameplay;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class WorldLayerPiece {

    protected Vector m_Vector = new Vector();

    /**
     * @return   1 when loaded properly
     */

    public int Load(DataInputStream dis) throws IOException {

        // Empties the list first, so reloading replaces the objects instead of adding to them.
        Destroy();

        // Each record is one unsigned template byte followed by an object. A record is skipped when
        // its template is unknown or when the object load returns 0 or less.
        int nSize = dis.readInt();

        for(int i=0; i<nSize; i++) {

            // get template obj id
            int nTemplateIndex = dis.readUnsignedByte();

            TmpWorldObject tmp = TmpWorldObjectsDataBase.GetByID(nTemplateIndex);

            if (tmp == null) {
                // The object's position is read past for an unknown template, so the following
                // records stay in step.
                dis.readInt();
                dis.readInt();
                System.out.println("ERROR: Bad object ID (" + nTemplateIndex + ")");
            } else {

                WorldObject pO = new WorldObject();

                // WorldObject.Load reads the rest of the record itself.
                int nRet = pO.Load(dis, nTemplateIndex);
                if(nRet>0) {

                    if(pO != null) {
                        m_Vector.addElement(pO);
                    }

                }

            }

        } // end for

        return 1;

    }

    public int GetObjectsSize() {
        return m_Vector.size();
    }

    public WorldObject GetObject(int nIndex) {
        return (WorldObject) m_Vector.elementAt(nIndex);
    }
    
    /**
     * Removing shifts every later object down by one index.
     */
    public void RemoveObject(int nIndex) {
        m_Vector.removeElementAt(nIndex);
    }

    public void Destroy() {
        m_Vector.removeAllElements();
    }

    /**
     * Sets m_nActive to 1 on every object in the piece.
     */
    public void ActiveAllObjects( ) {

        int i=0;
        int nS = m_Vector.size();

        for(i=0; i<nS; i++) {

            ((WorldObject) m_Vector.elementAt(i)).m_nActive = 1;

        }

    }

    public void Render() {

        WorldObject pObj;
        int nS = m_Vector.size();

        for(int i=0; i<nS; i++) {

            pObj = ((WorldObject) m_Vector.elementAt(i));
            pObj.Render();

        }

    }

    WorldObject FindByTextureName(String name) {

        WorldObject pO;
        int i=0;
        int nS = m_Vector.size();

        for(i=0; i<nS; i++) {

            pO = (WorldObject)(m_Vector.elementAt(i));

            // Only the first texture name is compared, and objects without one are skipped. Both
            // sides are interned, so == matches any strings with equal contents; a null name
            // throws NullPointerException.
            if(pO.m_TextureName[0] != null) {

                if(pO.m_TextureName[0].intern() == name.intern() ) {
                    return pO;
                }

            }

        }

        return null;

    }

    WorldObject FindByPosition(float x, float y) {

        WorldObject pO;
        int i=0;
        int nS = m_Vector.size();

        for(i=0; i<nS; i++) {

            // Edges count as inside: an object at x 10 with width 20 matches x from 10 to 30. The
            // first object in list order wins, even where several overlap.
            pO = (WorldObject)(m_Vector.elementAt(i));

            // x,y point left up corner
            if(pO.m_fX <= x &&
                (pO.m_fX + pO.m_fW) >= x &&
                pO.m_fY <= y &&
                (pO.m_fY + pO.m_fH) >= y
                ) {
                return pO;
            }

        }

        return null;

    }

    WorldObject FindByCollisionID(int nID) {

        WorldObject pO;
        int i=0;
        int nS = m_Vector.size();

        for(i=0; i<nS; i++) {

            pO = (WorldObject)(m_Vector.elementAt(i));

            if(pO.m_nCollisionID == nID) {
                return pO;
            }

        }

        return null;

    }
    
    
    
    WorldObject getObjectById(int id)
    {
    	
    	// Matches on the id field, which is separate from the collision ID used by
    	// FindByCollisionID.
    	for (Object obj : m_Vector) 
    	{
    		if (((WorldObject)obj).id == id)
    		{
    			return (WorldObject)obj;
    		}
    	}

    	return null;
    }    

}
/*===========================================================
                    END OF FILE
============================================================*/
