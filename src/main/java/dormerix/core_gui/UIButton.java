/*
 * A screen button drawn with one of three textures, normal, selected or inactive, each optionally
 * a sprite-sheet animation. update advances m_nLifeTime and picks the sheet frame; draw then takes
 * the owning UIScreen's current animation and time to move left/top along loaded position tracks
 * and draws a scaled quad through Graphic2D. loadFrom reads position, size, textures and per-state
 * AnimationData, then calls loadAnimations. setSelect restarts the lifetime so the selected
 * sequence plays from its first frame.
 */
package dormerix.core_gui;

import dormerix.core.Log;
import dormerix.core.Utils;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

import java.io.DataInputStream;

public class UIButton extends UIControll
{
	/**
	 * Slots may be null; draw skips a state whose texture is null.
	 */
	protected CGTexture[] textures;
	/**
	 * Constructors give three still images; loadFrom replaces each, and draw and update read them
	 * for the current state.
	 */
	protected AnimationData[] animData;
	protected int m_nCurrentAnimationFrame;
	/**
	 * State drawn while active: setSelect sets 1, and update returns it to 0 once the selected
	 * sequence has played while active and not selected.
	 */
	protected int m_nAnimIndex;
	
	public UIButton() 
	{
		super();

		m_nType = eControllType_Button;
		
		textures	= new CGTexture[3];
		animData	= new AnimationData[] { new AnimationData(), new AnimationData(), new AnimationData() };
		m_nCurrentAnimationFrame	= 0;
	}
	
	public UIButton(int x, int y, int w, int h, int controllID) 
	{
		super(x, y, w, h, controllID);

		m_nType = eControllType_Button;
		
		textures	= new CGTexture[3];
		animData	= new AnimationData[] { new AnimationData(), new AnimationData(), new AnimationData() };
		m_nCurrentAnimationFrame	= 0;
	}
	
	public UIButton(int x, int y,int w,int h,CGTexture normalTexture,CGTexture selectedTexture,CGTexture inactiveTexture,int controllID) 
	{
		super();

		m_nType			= eControllType_Button;
		
		this.controllID	= controllID;

		top		= y;
		left	= x;
		width	= w;
		height	= h;

		textures			= new CGTexture[3];
		animData			= new AnimationData[] { new AnimationData(), new AnimationData(), new AnimationData() };
		m_nCurrentAnimationFrame	= 0;
		
		// A null argument leaves that slot null.
		if (normalTexture!=null)		textures[0]	= normalTexture;
		if (selectedTexture!=null)		textures[1]	= selectedTexture;
		if (inactiveTexture!=null)		textures[2]	= inactiveTexture;
		
		isSelected		= false;
		isVisible		= true;
		isActive		= true;
		m_nAnimIndex	= 0;
	}
	
	public UIButton(int x, int y,int w,int h,String normalTexture,String selectedTexture,String inactiveTexture,int controllID)
	{
		super();

		m_nType			= eControllType_Button;
		textures			= new CGTexture[3];
		textures[0]	= TextureManager.CreateFilteredTexture(normalTexture);
		textures[1]	= TextureManager.CreateFilteredTexture(selectedTexture);
		textures[2]	= TextureManager.CreateFilteredTexture(inactiveTexture);
		animData			= new AnimationData[] { new AnimationData(), new AnimationData(), new AnimationData() };
		
		m_nCurrentAnimationFrame	= 0;
		
		this.top		= y;
		this.left		= x;
		this.width		= w;
		this.height		= h;
		this.controllID	= controllID;

		isSelected		= false;
		isChecked		= false;
		isVisible		= true;
		isActive		= true;
		m_nAnimIndex	= 0;
	}
	
	public void changeInactiveTextures(CGTexture newTexture)
	{
		textures[2] = newTexture;
	}
	
	public void changeNormalTextures(CGTexture newTexture)
	{
		textures[0] = newTexture;
	}
	
	
	public void changeSelectedTextures(CGTexture newTexture)
	{
		textures[1] = newTexture;
	}
	
	@Override
	public void draw()
	{
		if(isVisible) 
		{
			// 0 = normal, 1 = selected, 2 = inactive
			int mode = !isActive ? 2 : m_nAnimIndex;
			float scale = 1.0f;
			// When normal and selected share a texture, selection is shown by scaling by
			// m_fChangeSizeOnSelect instead.
			if (textures[0] == textures[1] && mode == 1)
			{
				scale = m_fChangeSizeOnSelect;
			}
			if(textures[mode] != null) 
			{
				if (m_AnimationTranslateX != null && ownScreen.m_nCurrentAnimation == UIScreen.eAnimation_In)
				{
					// Frames are 33.33 ms, matching the resampled tracks; e.g. 500 ms is frame 15.
					// The index must stay below 90, the track length.
					int nFrameIdx = (int)(ownScreen.m_nCurrentAnimationTime / 33.33f);
					left = m_AnimationTranslateX[ownScreen.m_nCurrentAnimation].m_arrValues[nFrameIdx];
					top = m_AnimationTranslateY[ownScreen.m_nCurrentAnimation].m_arrValues[nFrameIdx];
				}
				else if (m_AnimationTranslateX != null && ownScreen.m_nCurrentAnimation == UIScreen.eAnimation_Idle)
				{
					// Idle loops: a last key time of 2000 ms gives 60 frames, and the index wraps
					// modulo 61 so frame 60 is still shown.
					int nCycleLengthInMs = m_AnimationTranslateX[ownScreen.m_nCurrentAnimation].m_nLastKeyTimeInMs;
					int nCycleLength = (int)(nCycleLengthInMs / 33.33f);
					int nFrameIdx = (int)(ownScreen.m_nCurrentAnimationTime / 33.33f) % (nCycleLength + 1);
					left = m_AnimationTranslateX[ownScreen.m_nCurrentAnimation].m_arrValues[nFrameIdx];
					top = m_AnimationTranslateY[ownScreen.m_nCurrentAnimation].m_arrValues[nFrameIdx];
				}
				if (m_AnimationTranslateX != null && ownScreen.m_nCurrentAnimation == UIScreen.eAnimation_Out)
				{
					int nFrameIdx = (int)(ownScreen.m_nCurrentAnimationTime/ 33.33f);
					left = m_AnimationTranslateX[ownScreen.m_nCurrentAnimation].m_arrValues[nFrameIdx];
					top = m_AnimationTranslateY[ownScreen.m_nCurrentAnimation].m_arrValues[nFrameIdx];
				}
				if (animData[mode].m_nSize > 1)
				{
					// Sheet cell: column = frame % gridX, row = frame / gridX; with a 4 x 2 grid,
					// frame 5 maps to u 0.25..0.5 and v 0.5..1.0.
					int x = m_nCurrentAnimationFrame % animData[mode].m_nGridSizeX;
					int y = m_nCurrentAnimationFrame / animData[mode].m_nGridSizeX;
					float fTS1X	= (float)x/((float)animData[mode].m_nGridSizeX);
					float fTS1Y	= (float)y/((float)animData[mode].m_nGridSizeY);
					float fTS2X	= fTS1X + 1.f/((float)animData[mode].m_nGridSizeX);
					float fTS2Y	= fTS1Y + 1.f/((float)animData[mode].m_nGridSizeY);
					
					// Sizes scale about the centre so the selection scale grows evenly; layout
					// units map to the screen by m_fScreenScale plus the screen offset.
					float centerX = left + width / 2.f;
					float centerY = top + height / 2.f;
					
					Graphic2D.DrawRegion(
						textures[mode], 
						ownScreen.m_fScreenOffsetX + (centerX - width * scale/2.f)*UIScreen.m_fScreenScale, 
						ownScreen.m_fScreenOffsetY + (centerY - height * scale/2.f)*UIScreen.m_fScreenScale,
						fTS1X,fTS1Y,
						ownScreen.m_fScreenOffsetX + (width * scale/2.f + centerX)*UIScreen.m_fScreenScale, 
						ownScreen.m_fScreenOffsetY + (height * scale/2.f + centerY)*UIScreen.m_fScreenScale,
						fTS2X,fTS2Y);
				}
				else
				{
					float centerX = left + width / 2.f;
					float centerY = top + height / 2.f;
					Graphic2D.DrawRegion(
							textures[mode], 
							ownScreen.m_fScreenOffsetX + (centerX - width * scale/2.f)*UIScreen.m_fScreenScale, 
							ownScreen.m_fScreenOffsetY + (centerY - height * scale/2.f)*UIScreen.m_fScreenScale,
							0.0f, 0.0f,
							ownScreen.m_fScreenOffsetX + (width * scale/2.f + centerX)*UIScreen.m_fScreenScale, 
							ownScreen.m_fScreenOffsetY + (height * scale/2.f + centerY)*UIScreen.m_fScreenScale,
							1.0f,1.0f);
				}
			}
		}
	}
	
	public AnimationData getAnimationData(int index)
	{
		return animData[index];
	}
	
	@Override
	public boolean loadFrom(DataInputStream theInput)
	{
		try
		{
			controllID = theInput.readInt();

			// Stored as floats and truncated toward zero.
			left = (int)theInput.readFloat();
			top = (int)theInput.readFloat();
			width = (int)theInput.readFloat();
			height = (int)theInput.readFloat();
			String strTextureName;
			
			for (int i = 0; i < 3; i++)
			{
				// A null name from a read error throws on length() and ends in the catch; an empty
				// name keeps the slot's existing texture.
				strTextureName = Utils.importString(theInput);
				if (strTextureName.length()>0) 
				{
					textures[i] = TextureManager.CreateFilteredTexture("/menu/"+strTextureName);
				}
				// Four ints follow each name: frame count, grid columns, grid rows, frame time in
				// ms.
				animData[i] = new AnimationData();
				animData[i].m_nSize = theInput.readInt();
				animData[i].m_nGridSizeX = theInput.readInt();
				animData[i].m_nGridSizeY = theInput.readInt();
				animData[i].m_nFrameTime = theInput.readInt();
			}

			// Position tracks follow the three state records, so read order must match the file.
			loadAnimations(theInput);
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(16, "UIButton loading error!!!");
			return false;
		}

		return true;
	}
	
	@Override
	public void setSelect(boolean state)
	{
		// Deselecting leaves m_nAnimIndex as is; update handles the fallback.
		isSelected	= state;
		if(state) 
		{
			m_nAnimIndex	= 1;
			m_nLifeTime		= 0;
		}
	}
	
	public void setTextures(CGTexture normalTexture,CGTexture selectedTexture,CGTexture inactiveTexture)
	{
		textures[0]		= normalTexture;
		textures[1]	= selectedTexture;
		textures[2]	= inactiveTexture;
	}
	
	public void setTextures(String normalTexture,String selectedTexture,String inactiveTexture)
	{
		textures[0]	= TextureManager.CreateFilteredTexture(normalTexture);
		textures[1]	= TextureManager.CreateFilteredTexture(selectedTexture);
		textures[2]	= TextureManager.CreateFilteredTexture(inactiveTexture);
	}

	@Override
	public void update(int deltaTime)
	{
		if (isVisible)
		{
			// Reset each call so single-image states stay at frame 0.
			m_nCurrentAnimationFrame = 0;
			m_nLifeTime += deltaTime;
			if (!isActive)
			{
				if (animData[2].m_nSize > 1)
				{
					// E.g. lifetime 250 ms, frame time 100 and 2 frames gives 2 % 2 = frame 0;
					// m_nFrameTime must be nonzero.
					m_nCurrentAnimationFrame	= m_nLifeTime/animData[2].m_nFrameTime;
					m_nCurrentAnimationFrame	%= animData[2].m_nSize;
				}
			}
			else if (isSelected)
			{
				if (animData[1].m_nSize > 1)
				{
					m_nCurrentAnimationFrame	= m_nLifeTime/animData[1].m_nFrameTime;
					m_nCurrentAnimationFrame	%= animData[1].m_nSize;
				}
			}
			else if (m_nAnimIndex == 1)
			{
				// play the selected animation once, then fall back to normal
				m_nCurrentAnimationFrame	= m_nLifeTime/animData[1].m_nFrameTime;
				// Lifetime past frame count times frame time ends the one-shot play and restarts
				// timing for the normal state.
				if (m_nCurrentAnimationFrame >= animData[1].m_nSize)
				{
					m_nAnimIndex	= 0;
					m_nLifeTime		= 0;
					m_nCurrentAnimationFrame	= 0;
				}
			}
			else if (animData[0].m_nSize > 1)
			{
				m_nCurrentAnimationFrame	= m_nLifeTime/animData[0].m_nFrameTime;
				m_nCurrentAnimationFrame	%= animData[0].m_nSize;
			}				
		}
	}
}
