/*
 * Draws a three-state toggle control from a normal, a checked and an inactive texture, each of
 * which can be a grid of animation frames. loadFrom fills the textures, the per-slot AnimationData
 * and the inherited translate tracks from a layout stream. update turns the accumulated
 * m_nLifeTime into a frame index. draw then picks the texture for the current state, moves the
 * control along the owning screen's in, idle or out track, and maps the frame to one cell of the
 * grid. draw reads ownScreen without a null check, so setScreen must run before it.
 */
package dormerix.core_gui;

import dormerix.core.Log;
import dormerix.core.Utils;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

import java.io.DataInputStream;

public class UICheckButton extends UIControll
{
	// texture slots: 0 - normal, 1 - checked/selected, 2 - inactive
	protected CGTexture[] textures = new CGTexture[3];
	protected AnimationData[] animData = { new AnimationData(), new AnimationData(), new AnimationData() };
	/**
	 * Set on each update from m_nLifeTime; draw reads it as a cell index into the grid of the
	 * current texture.
	 */
	protected int m_nCurrentAnimationFrame = 0;//AnimationIndex in texture to render

	public UICheckButton() {m_nType = eControllType_CheckButton;}
	public UICheckButton(int x, int y, int width, int height,int ID)
	{
		super(x, y, width, height, ID);
		m_nType = eControllType_CheckButton;
	}
	public UICheckButton(int x, int y, int width, int height, CGTexture normal, CGTexture selected, CGTexture inactive, int ID)
	{
		m_nType = eControllType_CheckButton;
		
		controllID	= ID;
		top			= y;
		left		= x;
		this.width	= width;
		this.height = height;
		
		textures = new CGTexture[3];
		
		if(normal != null)
			textures[0] = normal;
		
		if(selected != null)
			textures[1] = selected;
		
		if (inactive != null)
			textures[2] = inactive;
		
		isSelected	= false;
		isVisible	= true;
		isActive	= true;
	}
	public UICheckButton(int x, int y, int width, int height, String normal, String selected, String inactive,int ID)
	{
		m_nType = eControllType_CheckButton;
		
		textures = new CGTexture[3];
		
		textures[0]	= TextureManager.CreateFilteredTexture(normal);
		textures[1]	= TextureManager.CreateFilteredTexture(selected);
		textures[2]	= TextureManager.CreateFilteredTexture(inactive);
		
		top			= y;
		left		= x;
		this.width	= width;
		this.height = height;
		controllID	= ID;
		isSelected	= false;
		isChecked	= false;
		isVisible	= true;
		isActive	= true;
	}	
	
	
	public void changeInactiveTextures(CGTexture img){textures[2] = img;}
	public void changeNormalTextures(CGTexture img){textures[0] = img;}
	public void changeSelectedTextures(CGTexture img){textures[1] = img;}

	public void draw()
	{
		if(isVisible)
		{
			// Inactive takes precedence over checked: an inactive checked button uses slot 2, an
			// active checked one uses slot 1, and anything else uses slot 0.
			int textureState = 0;
	
			if(!isActive) textureState = 2;
			else if(isChecked) textureState = 1;
			
			// With no texture for this state the control draws nothing at all, with no fallback to
			// another slot.
			if(textures[textureState] == null) return; 
			
			
			//Set position and size 
			
			if( m_AnimationTranslateX != null && ownScreen.m_nCurrentAnimation == UIScreen.eAnimation_In)
			{
				// Screen time divided by 33.33 gives the key index, so time 100 reads
				// m_arrValues[3]; the in and out tracks are indexed without wrapping.
				int nCurrentTime = (int)(ownScreen.m_nCurrentAnimationTime / 33.33f);
				left = m_AnimationTranslateX[ownScreen.m_nCurrentAnimation].m_arrValues[nCurrentTime];
				top	= m_AnimationTranslateY[ownScreen.m_nCurrentAnimation].m_arrValues[nCurrentTime];
			}
			else if ( m_AnimationTranslateX != null && ownScreen.m_nCurrentAnimation == UIScreen.eAnimation_Idle)
			{
				// The idle track loops: a last key at 1000 gives 30 + 1 = 31 keys, and time 1100
				// gives 33 % 31, which is key 2.
				int nKeyCount = (int)(m_AnimationTranslateX[ownScreen.m_nCurrentAnimation].m_nLastKeyTimeInMs / 33.33f) + 1;
				int nCurrentTime = ((int)(ownScreen.m_nCurrentAnimationTime / 33.33f)) % nKeyCount;
				left = m_AnimationTranslateX[ownScreen.m_nCurrentAnimation].m_arrValues[nCurrentTime];
				top	= m_AnimationTranslateY[ownScreen.m_nCurrentAnimation].m_arrValues[nCurrentTime];
			}
			
			if( m_AnimationTranslateX != null && ownScreen.m_nCurrentAnimation == UIScreen.eAnimation_Out)
			{
				int nCurrentTime = (int)(ownScreen.m_nCurrentAnimationTime / 33.33f);
				left = m_AnimationTranslateX[ownScreen.m_nCurrentAnimation].m_arrValues[nCurrentTime];
				top	= m_AnimationTranslateY[ownScreen.m_nCurrentAnimation].m_arrValues[nCurrentTime];
			}
			
			if(animData[textureState].m_nSize > 1)//Use simple animation
			{
				int	x = m_nCurrentAnimationFrame % animData[textureState].m_nGridSizeX;					///< position X in animationGrid
				int	y = m_nCurrentAnimationFrame / animData[textureState].m_nGridSizeX;
				// Frame 5 in a 4 by 2 grid sits at column 1, row 1, so its region runs from u
				// 0.25, v 0.5 to u 0.5, v 1.0.
				float u = (float) x / animData[textureState].m_nGridSizeX;
				float v = (float) y / animData[textureState].m_nGridSizeY;
	
				float du = 1.f / animData[textureState].m_nGridSizeX;
				float dv = 1.f / animData[textureState].m_nGridSizeY;
				
				// Screen corners are layout units times the global scale plus the screen offset;
				// left 10 with scale 2 and offset 5 lands at 25.
				Graphic2D.DrawRegion(textures[textureState],
					(left * UIScreen.m_fScreenScale + ownScreen.m_fScreenOffsetX), 
					(top * UIScreen.m_fScreenScale + ownScreen.m_fScreenOffsetY), 
					u, v, 
					((left + width) * UIScreen.m_fScreenScale + ownScreen.m_fScreenOffsetX), 
					((top + height) * UIScreen.m_fScreenScale + ownScreen.m_fScreenOffsetY), 
					(u + du), 
					(v + dv));
			}
			else//use standard
			{
				Graphic2D.DrawRegion(textures[textureState],
					(left * UIScreen.m_fScreenScale + ownScreen.m_fScreenOffsetX), 
					(top * UIScreen.m_fScreenScale + ownScreen.m_fScreenOffsetY), 
					0.f, 0.f, 
					((left + width) * UIScreen.m_fScreenScale + ownScreen.m_fScreenOffsetX), 
					((top + height) * UIScreen.m_fScreenScale + ownScreen.m_fScreenOffsetY), 
					1.f, 
					1.f);
			}
		}
	}
	public AnimationData getAnimationData(int animationIndex)
	{
		return animData[animationIndex];
	}
	
	@Override
	public boolean loadFrom(DataInputStream fl)
	{
		try{
			controllID	= fl.readInt();
			left		= (int)fl.readFloat();
			top			= (int)fl.readFloat();
			width		= (int)fl.readFloat();
			height		= (int)fl.readFloat();
			
			for(int nA=0;nA<3;nA++)
			{
				String fileName			= Utils.importString(fl);
				// An empty name keeps whatever texture the slot already held.
				if( fileName.length() > 0 )
					textures[nA]		= TextureManager.CreateFilteredTexture("/menu/" + fileName);
				// After its file name, each slot has four ints in order: frame count, grid
				// columns, grid rows and frame time.
				animData[nA]			= new AnimationData();
				animData[nA].m_nSize	 = fl.readInt();
				animData[nA].m_nGridSizeX= fl.readInt();
				animData[nA].m_nGridSizeY= fl.readInt();
				animData[nA].m_nFrameTime= fl.readInt();
			}
				// The translate, scale and rotation tracks follow the three slots in the stream,
				// so this read must come last.
				loadAnimations(fl);
			
			return true;
		}
		catch(Exception ex)
		{
			Log.DEBUG_LOG(16,"UICheckButton loading error!!!");
			return false;
		}
	}
	
	public void setTextures(CGTexture normal, CGTexture selected, CGTexture inactive)
	{
		textures[0] = normal;
		textures[1] = selected;
		textures[2] = inactive; 
	}
	//runtime change texts
	public void setTextures(String normal, String selected, String inactive)
	{
		textures[0] = TextureManager.CreateFilteredTexture(normal);
		textures[1] = TextureManager.CreateFilteredTexture(selected);
		textures[2] = TextureManager.CreateFilteredTexture(inactive); 
	}
	
	public void setCheck(boolean on)
	{
		isChecked	= on;
		// Zeroing the life time makes the next update start the animation again at frame 0.
		m_nLifeTime = 0;//reset anim
	}
	
	public void update(int deltaTime) 
	{ 
		if(isVisible)
		{
			// Reset on every tick, so single-frame slots always draw their whole texture.
			m_nCurrentAnimationFrame = 0;
			m_nLifeTime += deltaTime;
			
			if(!isActive)//inactive
			{
				if(animData[2].m_nSize > 1)
				{
					// Elapsed time over frame time, wrapped by the frame count: life time 350,
					// frame time 100 and 2 frames give 3 % 2 = 1. Any slot with more than one
					// frame needs a nonzero frame time.
					m_nCurrentAnimationFrame = m_nLifeTime / animData[2].m_nFrameTime;
					m_nCurrentAnimationFrame %= animData[2].m_nSize;
				}
			}
			
			else//active
			{
				if(isChecked)//checked
				{
					if(animData[1].m_nSize > 1)
					{
						m_nCurrentAnimationFrame = m_nLifeTime / animData[1].m_nFrameTime;
						m_nCurrentAnimationFrame %= animData[1].m_nSize;
					}
				}
				else //normal
				{
					if(animData[0].m_nSize > 1)
					{
						m_nCurrentAnimationFrame = m_nLifeTime / animData[0].m_nFrameTime;
						m_nCurrentAnimationFrame %= animData[0].m_nSize;
					}
				}
			}
		}
	}
}
