/*
 * Draws a horizontal slider as a bar texture with a square handle placed along it by the current
 * value. The value has no field of its own: it is the inherited touch width fraction, so setValue
 * writes it and any successful checkTouch overwrites it with the touched position. loadFrom reads
 * the two texture slots, their AnimationData and the inherited animation tracks. update turns
 * m_nLifeTime into a frame index. draw moves the bar along the screen's translate track, draws the
 * bar cell for the current frame, then centres the handle on the point that matches the value.
 */
package dormerix.core_gui;

import dormerix.core.Log;
import dormerix.core.Utils;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

import java.io.DataInputStream;

public class UISlider extends UIControll
{
	// texture slots: 0 - bar, 1 - handle
	protected CGTexture[] textures = new CGTexture[2];
	/**
	 * Frame layout for the bar and handle slots; still images until loadFrom fills both of them.
	 */
	protected AnimationData[] animData = { new AnimationData(), new AnimationData() };
	protected int m_nCurrentAnimationFrame = 0;//AnimationIndex in texture to render

	public UISlider() {m_nType = eControllType_Slider;}
	public UISlider(int x, int y, int width, int height,int ID)
	{
		super(x, y, width, height, ID);
		m_nType = eControllType_Slider;
	}
	public UISlider(int x, int y, int width, int height,CGTexture normal, CGTexture selected, int ID)
	{
		m_nType = eControllType_Slider;
		
		controllID	= ID;
		top			= y;
		left		= x;
		this.width	= width;
		this.height = height;
		
		textures = new CGTexture[2];
		
		if(normal != null)
			textures[0] = normal;
		
		if(selected != null)
			textures[1] = selected;
				
		isSelected	= false;
		isVisible	= true;
		isActive	= true;
	}
	public UISlider(int x, int y, int width, int height,String normal, String selected,int ID)
	{
		m_nType = eControllType_Slider;
		
		textures = new CGTexture[2];
		
		textures[0]	= TextureManager.CreateFilteredTexture(normal);
		textures[1]	= TextureManager.CreateFilteredTexture(selected);
		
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
	
	
	//runtime change textures
	public void changeNormalTextures(CGTexture img){textures[0] = img;}
	public void changeSelectedTextures(CGTexture img){textures[1] = img;}

	public void draw()
	{
		if(isVisible)
		{
			// The bar is drawn only when it has a texture; the handle below takes its size from it
			// when there is one.
			if(textures[0] != null)
			{	
				if( m_AnimationTranslateX != null && ownScreen.m_nCurrentAnimation == UIScreen.eAnimation_In)
				{
					// Same timing as the check button: screen time divided by 33.33 is the key
					// index, so time 200 reads key 6.
					int nCurrentTime = (int) (ownScreen.m_nCurrentAnimationTime / 33.33f);
					left  = m_AnimationTranslateX[ownScreen.m_nCurrentAnimation].m_arrValues[nCurrentTime];
					top   = m_AnimationTranslateY[ownScreen.m_nCurrentAnimation].m_arrValues[nCurrentTime];
				}
				else if ( m_AnimationTranslateX != null && ownScreen.m_nCurrentAnimation == UIScreen.eAnimation_Idle)
				{
					// The idle track wraps after its last key, so it keeps looping for as long as
					// the screen stays idle.
					int nKeyCount = (int)(m_AnimationTranslateX[ownScreen.m_nCurrentAnimation].m_nLastKeyTimeInMs / 33.33f) + 1;
					int nCurrentTime = ((int)(ownScreen.m_nCurrentAnimationTime / 33.33f)) % nKeyCount;
					left = m_AnimationTranslateX[ownScreen.m_nCurrentAnimation].m_arrValues[nCurrentTime];
					top	= m_AnimationTranslateY[ownScreen.m_nCurrentAnimation].m_arrValues[nCurrentTime];
				}
				
				if( m_AnimationTranslateX != null && ownScreen.m_nCurrentAnimation == UIScreen.eAnimation_Out)
				{
					int nCurrentTime = (int) (ownScreen.m_nCurrentAnimationTime / 33.33f);
					left = m_AnimationTranslateX[ownScreen.m_nCurrentAnimation].m_arrValues[nCurrentTime];
					top = m_AnimationTranslateY[ownScreen.m_nCurrentAnimation].m_arrValues[nCurrentTime];
				}
				
				if(animData[0].m_nSize > 1)//Use simple animation
				{
					// Only the bar slot is laid out as a grid; the frame index picks its cell row
					// by row.
					int	x = m_nCurrentAnimationFrame % animData[0].m_nGridSizeX;					///< position X in animationGrid
					int	y = m_nCurrentAnimationFrame / animData[0].m_nGridSizeX;
					float u = (float) x / animData[0].m_nGridSizeX;
					float v = (float) y / animData[0].m_nGridSizeY;
					
					float du = 1.f / animData[0].m_nGridSizeX;
					float dv = 1.f / animData[0].m_nGridSizeY;
					
					Graphic2D.DrawRegion(textures[0],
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
					Graphic2D.DrawRegion(textures[0],
							(left * UIScreen.m_fScreenScale + ownScreen.m_fScreenOffsetX), 
							(top * UIScreen.m_fScreenScale + ownScreen.m_fScreenOffsetY), 
							0.f, 0.f, 
							((left + width) * UIScreen.m_fScreenScale + ownScreen.m_fScreenOffsetX), 
							((top + height) * UIScreen.m_fScreenScale + ownScreen.m_fScreenOffsetY), 
							1.f, 
							1.f);
				}	
			}
			
			if(textures[1] != null)
			{		
				// The handle is a square whose side is the bar texture's height (the handle's own
				// without a bar), scaled to the screen.
				float scalef = UIScreen.m_fScreenScale * textures[textures[0] != null ? 0 : 1].GetHeight(); 
				// The handle centre sits value times width from the left edge: left 100, width
				// 200, value 0.25, scale 1 and no offset give x 150. Vertically it sits at the
				// middle of the bar.
				float posX = ownScreen.m_fScreenOffsetX + ((left + width * getValue()) * UIScreen.m_fScreenScale);
				float posY = ownScreen.m_fScreenOffsetY + ((top + height/2.f) * UIScreen.m_fScreenScale);
				// The handle always uses its full texture and ignores the frame index.
				Graphic2D.DrawRegion(textures[1],
						posX - scalef/2.f, 
						posY - scalef/2.f, 
						0.f, 0.f, 
						posX + scalef/2.f, 
						posY + scalef/2.f, 
						1.f, 
						1.f);
			}	
		}
	}
	
	public AnimationData getAnimationData(int animationIndex)
	{
		return animData[animationIndex];
	}
	/**
	 * Returns the last fraction recorded by checkTouch or setValue; a touch gives 0 to 1, but
	 * setValue stores whatever it is given.
	 */
	public float getValue()
	{
		return GetTouchWidthPercent();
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
			
			// Two slots, each a file name followed by frame count, grid columns, grid rows and
			// frame time, and the animation tracks come after both slots.
			for(int nA=0;nA<2;nA++)
			{
				String fileName			= Utils.importString(fl);
				if( fileName.length() > 0 )
					textures[nA]		= TextureManager.CreateFilteredTexture("/menu/" + fileName);
				animData[nA]			= new AnimationData();
				animData[nA].m_nSize	 = fl.readInt();
				animData[nA].m_nGridSizeX= fl.readInt();
				animData[nA].m_nGridSizeY= fl.readInt();
				animData[nA].m_nFrameTime= fl.readInt();
			}
				loadAnimations(fl);
			
			return true;
		}
		catch(Exception ex)
		{
			Log.DEBUG_LOG(16,"UICheckButton loading error!!!");
			return false;
		}
	}
	
	public void setTextures(CGTexture normal, CGTexture selected)
	{
		textures[0] = normal;
		textures[1] = selected;
	}
	//runtime change texts
	public void setTextures(String normal, String selected)
	{
		textures[0] = TextureManager.CreateFilteredTexture(normal);
		textures[1] = TextureManager.CreateFilteredTexture(selected);
	}
	
	public void setValue(float value)
	{
		SetTouchWidthPercent(value);
	}
	
	public void update(int deltaTime) 
	{
		if(isVisible)
		{
			m_nCurrentAnimationFrame = 0;
			m_nLifeTime += deltaTime;
			
			// An inactive slider keeps frame 0. An active one takes its frame from slot 1 when
			// selected and from slot 0 otherwise, as time over frame time wrapped by the frame
			// count.
			if(isActive)//active
			{
				if(isSelected)//selected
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
