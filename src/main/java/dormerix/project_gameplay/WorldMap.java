/*
 * Holds the world map as ten layers read from one stream. Load imports the object templates, reads
 * layers 0 to 9 in order and then clears the templates again. LoadFromFile reads a map and then
 * CGEngine.Load1 and Load2 from the same file, the same order the loader in MyGame uses. Rendering
 * and lookups are passed on to the layers.
 */
package dormerix.project_gameplay;

import dormerix.core.Log;
import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class WorldMap {


    public static int m_nNrOfPiecesToDraw  = 100;

    protected WorldLayer[] m_arrLayers = null;

    public int LoadFromFile(String csFileName)  // 0 - blad, 1 - Ok
    {
        InputStream is = null;

        try {

            is = FileManager.OpenFile(csFileName);

            // If OpenFile gives null, the first read fails and the method returns 0 like any other
            // error; the finally block closes whatever stream was opened.
            DataInputStream dis = new DataInputStream(is);

            Load(dis);
            CGEngine.Load1(dis);
            CGEngine.Load2(dis);

            return 1;

        } catch (Exception ex) {
            Log.DEBUG_LOG(16, "WorldMap " + csFileName + " loading error!!!");
            return 0;
        } finally {
            try {
                if (is != null) is.close();
            } catch (IOException e) {
            }
        }
    }

    public int Load(DataInputStream dis) throws IOException {
        Destroy();

        // import world objects
        TmpWorldObjectsDataBase.Clear();
        TmpWorldObjectsDataBase.Import(dis);

        int i = 0;

        m_arrLayers = new WorldLayer[10];
        m_arrLayers[0] = new WorldLayer();
        for (i = 0; i < 10; i++) {
            m_arrLayers[i] = new WorldLayer();
            m_arrLayers[i].Load(dis);

        }

        TmpWorldObjectsDataBase.Clear();

        return 1;
    }

    public WorldLayer GetLayer(int i) {
        return m_arrLayers[i];
    }

    public void Render(int LayerMin, int nLayerMax) {
        for (int i = LayerMin; i <= nLayerMax; i++) {
            // Draws pieces 0 to 100 by default, and each layer clamps this to the pieces it has.
            // Layer indices are not checked and must lie in 0 to 9.
            m_arrLayers[i].Render(0, m_nNrOfPiecesToDraw);
        }
    }

    public void Render(int LayerMin, int nLayerMax, int nFirstPiece, int nLastPiece) {

        for (int i = LayerMin; i <= nLayerMax; i++) {
            m_arrLayers[i].Render(nFirstPiece, nLastPiece);
        }

    }

    public void Destroy() {

        if (m_arrLayers != null) {
            int i = 0;
            for (i = 0; i < 10; i++) {
                if (m_arrLayers[i] != null) {
                    m_arrLayers[i].Destroy();
                    m_arrLayers[i] = null;

                }

            }

            m_arrLayers = null;

        }
    }

    public void ActiveAllObjects() {

        // Only layers 1 to 4 are activated; the others keep their flags.
        for (int i = 1; i <= 4; i++) {

            if (m_arrLayers != null) {

                if (m_arrLayers[i] != null) {
                    m_arrLayers[i].ActiveAllObjects();
                }

            }

        }

    }

    public WorldObject FindByTextureName(String name, int nLayer) {

        if (m_arrLayers != null) {
            if (m_arrLayers[nLayer] != null) {
                return m_arrLayers[nLayer].FindByTextureName(name);
            }
        }

        return null;

    }

    public WorldObject FindObjectByCollisionID(int nCollisionID) {
        WorldObject pObj;

        // Searches layers 0 to 9 in order and returns the first match.
        for (int i = 0; i < 10; i++) {
            if (m_arrLayers != null) {
                if (m_arrLayers[i] != null) {
                    pObj = m_arrLayers[i].FindByCollisionID(nCollisionID);

                    if (pObj != null) {
                        return pObj;
                    }
                }
            }
        }

        return null;
    }

    public WorldObject GetObjectByID(int id)
    {
    	// Only layer 1 is searched, and the map must already be loaded.
    	return m_arrLayers[1].GetObjectByID(id);
    }
}
/*===========================================================
END OF FILE
============================================================*/
