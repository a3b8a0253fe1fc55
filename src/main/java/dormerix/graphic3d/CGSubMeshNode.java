/*
 * Holds one textured piece of a mesh and turns its indexed vertex data into flat, native-order
 * float buffers. CreateBuffers reads each triangle as an index triple from m_pIndexes into
 * m_arrVert. It copies each corner's position, normal and two UV sets out in triangle order, then
 * drops both source arrays. After that call only the FloatBuffer fields carry geometry, holding
 * three separate corners per face with no sharing between triangles.
 */
package dormerix.graphic3d;

import dormerix.graphic2d.CGTexture;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class CGSubMeshNode {

	public int 						m_iFaceNr = 0;
	public int 						m_iVertNr = 0;
	/**
	 * Three entries per face, so its length must be at least 3*m_iFaceNr, and every entry must be
	 * a valid index into m_arrVert.
	 */
	public short					m_pIndexes[] = null;
	public ShortBuffer	m_fIndexesBuffer;
	public CGTexture				m_pTexture1 = null;
	CGTexture				m_pTexture3 = null;
    protected float m_fSpecularColorR = 1;
    protected float m_fSpecularColorG = 1;
    protected float m_fSpecularColorB = 1;
	protected float m_fSpecularScale = 0;
	protected float m_fSpecularExpon = 0;
	protected float m_fLightScale = 0;
	protected float m_fBumpScale = 0;
	protected float m_fGlossyScale = 0;
	
    public FloatBuffer m_fVertexBuffer = null;
	public FloatBuffer m_fNormalBuffer = null;
	public FloatBuffer m_fTexCoordBuffer = null;
	public FloatBuffer m_fTex2CoordBuffer = null;
	
	public CUSTOMVERTEX m_arrVert[] = null;
	
	/**
	 * Must run after m_pIndexes and m_arrVert are filled, and only once, because it sets both to
	 * null at the end; a zero argument returns early and leaves every buffer null.
	 */
	public void CreateBuffers( int nMaxFaces ) 
	{
		if ( nMaxFaces == 0 )
			return;
		
		// The argument only caps the number of triangles converted; a cap of 10 on a 25-face mesh
		// keeps the first 10 faces and lowers m_iFaceNr to match.
		if (m_iFaceNr > nMaxFaces )
			m_iFaceNr = nMaxFaces;
		
		// Three corners per face, with three floats for positions and normals and two for each UV
		// set; 2 faces give 18 position floats and 12 UV floats.
		float vertexMeshArray[] = new float[3*3*m_iFaceNr];
		float normalMeshArray[] = new float[3*3*m_iFaceNr];
		float tex1MeshArray[] = new float[3*2*m_iFaceNr];
		float tex2MeshArray[] = new float[3*2*m_iFaceNr];
		
		for ( int i = 0 ; i < m_iFaceNr; i++ ) {
			int i1 = m_pIndexes[i*3];
			int i2 = m_pIndexes[i*3+1];
			int i3 = m_pIndexes[i*3+2];
			
			vertexMeshArray[i*9+0] = m_arrVert[i1].position[0];
			vertexMeshArray[i*9+1] = m_arrVert[i1].position[1];
			vertexMeshArray[i*9+2] = m_arrVert[i1].position[2];

			vertexMeshArray[i*9+3] = m_arrVert[i2].position[0];
			vertexMeshArray[i*9+4] = m_arrVert[i2].position[1];
			vertexMeshArray[i*9+5] = m_arrVert[i2].position[2];

			vertexMeshArray[i*9+6] = m_arrVert[i3].position[0];
			vertexMeshArray[i*9+7] = m_arrVert[i3].position[1];
			vertexMeshArray[i*9+8] = m_arrVert[i3].position[2];

			normalMeshArray[i*9+0] = m_arrVert[i1].normal[0];
			normalMeshArray[i*9+1] = m_arrVert[i1].normal[1];
			normalMeshArray[i*9+2] = m_arrVert[i1].normal[2];

			normalMeshArray[i*9+3] = m_arrVert[i2].normal[0];
			normalMeshArray[i*9+4] = m_arrVert[i2].normal[1];
			normalMeshArray[i*9+5] = m_arrVert[i2].normal[2];

			normalMeshArray[i*9+6] = m_arrVert[i3].normal[0];
			normalMeshArray[i*9+7] = m_arrVert[i3].normal[1];
			normalMeshArray[i*9+8] = m_arrVert[i3].normal[2];
	
			// texture v coordinates are flipped
			tex1MeshArray[i*6+0] = m_arrVert[i1].tu;
			tex1MeshArray[i*6+1] = 1.0f-m_arrVert[i1].tv;

			tex1MeshArray[i*6+2] = m_arrVert[i2].tu;
			tex1MeshArray[i*6+3] = 1.0f-m_arrVert[i2].tv;

			tex1MeshArray[i*6+4] = m_arrVert[i3].tu;
			tex1MeshArray[i*6+5] = 1.0f-m_arrVert[i3].tv;

			tex2MeshArray[i*6+0] = m_arrVert[i1].tu2;
			tex2MeshArray[i*6+1] = 1.0f-m_arrVert[i1].tv2;

			tex2MeshArray[i*6+2] = m_arrVert[i2].tu2;
			tex2MeshArray[i*6+3] = 1.0f-m_arrVert[i2].tv2;

			tex2MeshArray[i*6+4] = m_arrVert[i3].tu2;
			tex2MeshArray[i*6+5] = 1.0f-m_arrVert[i3].tv2;
		}
		
		// Releases the per-vertex array once its data has been expanded into the flat arrays.
		m_arrVert = null;

    	// Four bytes per float in a direct buffer set to the platform's native byte order; the
    	// three buffers that follow are built the same way.
    	ByteBuffer vbb = ByteBuffer.allocateDirect(vertexMeshArray.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        m_fVertexBuffer = vbb.asFloatBuffer();
        // put advances the buffer position to the end, so the next line rewinds it to 0 for
        // readers that start at the current position.
        m_fVertexBuffer.put(vertexMeshArray);
        ((Buffer) m_fVertexBuffer).position(0);

    	ByteBuffer nbb = ByteBuffer.allocateDirect(normalMeshArray.length * 4);
    	nbb.order(ByteOrder.nativeOrder());
    	m_fNormalBuffer = nbb.asFloatBuffer();
    	m_fNormalBuffer.put(normalMeshArray);
    	((Buffer) m_fNormalBuffer).position(0);

    	ByteBuffer tbb = ByteBuffer.allocateDirect(tex1MeshArray.length * 4);
    	tbb.order(ByteOrder.nativeOrder());
    	m_fTexCoordBuffer = tbb.asFloatBuffer();
    	m_fTexCoordBuffer.put(tex1MeshArray);
    	((Buffer) m_fTexCoordBuffer).position(0);

    	ByteBuffer t2bb = ByteBuffer.allocateDirect(tex2MeshArray.length * 4);
    	t2bb.order(ByteOrder.nativeOrder());
    	m_fTex2CoordBuffer = t2bb.asFloatBuffer();
    	m_fTex2CoordBuffer.put(tex2MeshArray);
    	((Buffer) m_fTex2CoordBuffer).position(0);

    	m_pIndexes = null;
	}
	
}
