/*
 * Holds one placed scenery object of the gameplay world. Load fills it from a data stream plus a
 * template record, and Render is then called each frame to advance its drift and animation before
 * handing it to CGEngineRenderer. Position comes from the stream, while size, animation, movement,
 * collision and texture settings are copied from the template found by
 * TmpWorldObjectsDataBase.GetByID. Animation either loops continuously or, for objects with a
 * collision ID, plays once after StartOneAnim, so Load must run before Render.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

import java.io.DataInputStream;
import java.io.IOException;

public class WorldObject
{
	public static int nID = 1;

	public WorldObject()
	{
		m_nActive = 1;
	}

	//fields
	public int id = 1;
	/**
	 * Position and size in whole pixels; Render adds drift to m_fX and compares it against 580 and
	 * against minus m_fW.
	 */
	public int m_fX, m_fY, m_fW, m_fH;
	public int m_nMirror;
	/**
	 * m_nAnimSize is the frame count, m_nAnimGridX and m_nAnimGridY split the texture into columns
	 * and rows, and m_nAnimStopDelay adds that many extra slots to each loop during which the last
	 * frame is held.
	 */
	public int m_nAnimSize = 1, m_nAnimGridX = 1, m_nAnimGridY = 1, m_nAnimFrameTime = 40, m_nAnimStopDelay = 0, m_nStartFrame = 0, m_nActive = 1;
	public int m_nAnimDir = 0;
	public char m_bIsBusStopH = 0;	//0 none bus stop | 1 bus stop object | 2 city object
	public char m_bIsBusStopV = 0;	//0 none bus stop | 1 bus stop object | 2 city object
	public int m_nCurrentTime = 0, m_nCurrentFrame = 0;
	
	public int m_nStayOnLastFrame = 0;
	public float m_fMoveByX = 0;
	public float m_fMoveRest = 0;	// the part of a unit moved but not yet added to m_fX
	public int m_nCollisionID = -1;
	public int m_nHideCollisionObject = 0;
	/**
	 * -1 means the one-shot animation is idle; StartOneAnim sets it to 0 and Render adds each
	 * update delta to it.
	 */
	public int m_nStartTime = -1;

	// Texture variables

	public String[] m_TextureName;
	public CGTexture[] m_Texture;
	/**
	 * Size of one animation cell, derived in Load from the first texture that loaded.
	 */
	public int m_nTextureFrameWidth;
	public int m_nTextureFrameHeight;


	//methods
	public int Load(DataInputStream dis, int nTemplateIndex) throws IOException
	{
		int result = 0, nRecquireTexture = 0;

		TmpWorldObject tmp = TmpWorldObjectsDataBase.GetByID(nTemplateIndex);
		
		if (tmp == null)
		{
			System.out.println("ERROR: Bad object ID ("+nTemplateIndex+")");
		}
		
		// Only the position is read from the stream, as two ints in X then Y order; everything
		// else comes from the template.
		m_fX = dis.readInt();
		m_fY = dis.readInt();		

		m_TextureName = new String[2];
		m_TextureName[0] = tmp.m_szTextureName;
		m_TextureName[1] = tmp.m_szTexture2Name;

		m_fW = tmp.m_fW;
		m_fH = tmp.m_fH;
		
		m_nMirror = tmp.m_nMirrored;
		
		m_nAnimSize = tmp.m_nAnimSize;
		
		m_nAnimGridX = tmp.m_nAnimGridX;
		m_nAnimGridY = tmp.m_nAnimGridY;
		m_nAnimFrameTime = tmp.m_nAnimFrameTime;
		m_nAnimStopDelay = tmp.m_nAnimStopDelay;	
		
		// A template start-frame flag above zero picks a random offset in 0..m_nAnimSize-1 so that
		// identical looping objects do not animate in step.
		m_nStartFrame = 0;
		if (tmp.m_nStartFrame > 0)
			m_nStartFrame = RandSync.nextInt(m_nAnimSize);
		
		m_fMoveByX = tmp.m_fMoveByX;
		m_nCollisionID = tmp.m_nCollisionID;
		m_nHideCollisionObject = tmp.m_nHideCollisionObject;
		
		m_nStayOnLastFrame = tmp.m_nStayOnLastFrame;

		m_Texture = new CGTexture[2];
		String szFullName;
			// Both texture slots are loaded from the /gameplay/ folder; the frame size below falls
			// back to the second slot when the first is null.
			szFullName = "/gameplay/" +  m_TextureName[0];
			m_Texture[0] = TextureManager.CreateFilteredTexture(szFullName);
		

			szFullName = "/gameplay/" +  m_TextureName[1];
			m_Texture[1] = TextureManager.CreateFilteredTexture(szFullName);
	
		// Mirror codes 1 and 2 are swapped and any other nonzero code becomes 3, so a template
		// value of 1 is stored as 2; 0 stays 0.
		if (m_nMirror != 0)
		{
			if (m_nMirror == 1)
			{
				m_nMirror = 2;
			}
			else if (m_nMirror == 2)
			{
				m_nMirror = 1;
			}
			else 
				m_nMirror = 3;
		}
		else
			m_nMirror = 0;

		if (nRecquireTexture>0 && m_Texture == null)
		{
			System.out.println("(nRecquireTexture>0 && m_Texture==null) ["+m_TextureName+"]");
		}
		else
		{
			//random anim start
			m_nCurrentTime = RandSync.nextInt() % 1000;
			if (m_Texture[0] != null)
			{
				// Cell size is the texture size divided by the grid, e.g. a 256-pixel-wide texture
				// with 4 columns gives 64-pixel frames.
				m_nTextureFrameWidth = m_Texture[0].GetWidth() / m_nAnimGridX;
				m_nTextureFrameHeight = m_Texture[0].GetHeight() / m_nAnimGridY;	
			}
			else 
				if (m_Texture[1] != null)
				{
					m_nTextureFrameWidth = m_Texture[1].GetWidth() / m_nAnimGridX;
					m_nTextureFrameHeight = m_Texture[1].GetHeight() / m_nAnimGridY;	
				}

			// Bus stop flags come only from the texture names, compared case-insensitively in both
			// slots.
			if (m_TextureName[0].equalsIgnoreCase("bus_stop_1.png") 
					|| m_TextureName[1].equalsIgnoreCase("bus_stop_1.png")
					|| m_TextureName[0].equalsIgnoreCase("bus_stop_1_s.png") 
					|| m_TextureName[1].equalsIgnoreCase("bus_stop_1_s.png")
					)
			{
				m_bIsBusStopH = 1;
			}
			if (m_TextureName[0].equalsIgnoreCase("bus_stop_2.png") 
					|| m_TextureName[1].equalsIgnoreCase("bus_stop_2.png")
					|| m_TextureName[0].equalsIgnoreCase("bus_stop_2_s.png") 
					|| m_TextureName[1].equalsIgnoreCase("bus_stop_2_s.png")
					)
			{
				m_bIsBusStopV = 1;
			}
			
			
			// The city checks run after the plain ones, so when one slot names a plain stop and
			// the other a city stop the flag ends as 2.
			if (m_TextureName[0].equalsIgnoreCase("bus_stop_1_city.png") 
					|| m_TextureName[1].equalsIgnoreCase("bus_stop_1_city.png")
					)
			{
				m_bIsBusStopH = 2;
			}
			if (m_TextureName[0].equalsIgnoreCase("bus_stop_2_city.png") 
					|| m_TextureName[1].equalsIgnoreCase("bus_stop_2_city.png")
					)
			{
				m_bIsBusStopV = 2;
			}
			
			result = 1;
		}
		
		return result;
	}

	
	
	
	public void Render()
	{
		// Drift is speed times delta over 1000, with the fractional remainder carried in
		// m_fMoveRest so slow objects still move: speed 25 with a delta of 30 gives 0.75, plus a
		// rest of 0.5 makes 1.25, so m_fX gains 1 and 0.25 is kept.
		if (m_fMoveByX != 0)
		{
			float fAdd = m_fMoveByX * CGEngine.m_nUpdateDeltaTime / 1000.0f + m_fMoveRest;
			
			
			m_fX += (int)fAdd;
			m_fMoveRest = fAdd - (int)fAdd;
			
			// Moving right past 580 restarts the object at -m_fW; moving left past -m_fW-100
			// restarts it at 580.
			if (fAdd > 0 && m_fX > 580)
				m_fX = -m_fW;
			else if (fAdd < 0 && m_fX < -m_fW-100)
				m_fX = 580;
		}
		
		if (m_nAnimSize > 1)
		{
			// Objects with a collision ID use the one-shot path driven by m_nStartTime; all others
			// loop on m_nCurrentTime.
			if (m_nCollisionID >= 0)
			{
				//process one-time animation
				
				if (m_nStartTime < 0)
				{
					//stay in the first frame
					m_nCurrentFrame = 0;
					CGEngineRenderer.RenderWorldObject(this);
				}
				else
				{
					m_nStartTime += CGEngine.m_nUpdateDeltaTime;
					// Frame is elapsed time over frame time, e.g. 130 elapsed at 40 per frame
					// gives frame 3.
					m_nCurrentFrame = m_nStartTime / m_nAnimFrameTime;
					
					if (m_nCurrentFrame < m_nAnimSize)
						CGEngineRenderer.RenderWorldObject(this);
					else
						if (m_nStayOnLastFrame == 0)
						{
							//we finished the animation
							m_nCurrentFrame = 0;
							m_nStartTime = -1;
							CGEngineRenderer.RenderWorldObject(this);
						}
						else
						{
							m_nCurrentFrame = m_nAnimSize-1;
							CGEngineRenderer.RenderWorldObject(this);
						}
				}
			}
			else
			{
				m_nCurrentTime += CGEngine.m_nUpdateDeltaTime;
				// The loop spans m_nAnimSize plus m_nAnimStopDelay slots and slots past the real
				// frames show the last one: with 4 frames, a delay of 2, 40 per frame and time
				// 200, 200/40 is 5, 5 % 6 is 5, which is at least 4, so frame 3 is held.
				m_nCurrentFrame = m_nCurrentTime / m_nAnimFrameTime;
				
				m_nCurrentFrame += m_nStartFrame;
				m_nCurrentFrame %= m_nAnimSize + m_nAnimStopDelay;
			
				if (m_nCurrentFrame < m_nAnimSize)
					CGEngineRenderer.RenderWorldObject(this);
				else
				{
					m_nCurrentFrame = m_nAnimSize - 1;
					CGEngineRenderer.RenderWorldObject(this);
				}
			}
		}
		else
			CGEngineRenderer.RenderWorldObject(this);
	}

	
	public boolean GetHideCollisionObject()
	{
		return m_nHideCollisionObject > 0;
	}

	
	/**
	 * Restarts the one-shot animation from time 0 unless it is set to stay on its last frame and
	 * has already moved past frame 0, so a held or running hold-on-last animation is not
	 * restarted.
	 */
	public void StartOneAnim()
	{
		if (m_nStayOnLastFrame <= 0 || m_nCurrentFrame <= 0)
			m_nStartTime = 0;
	}
}
