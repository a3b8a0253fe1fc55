/*
 * Holds the state that the GUI controls share: layout rectangle, id, type tag, the select, check,
 * visible and active flags, touch tracking and the owning screen. Subclasses override loadFrom,
 * update and draw; the base versions do nothing, and the base loadFrom reports failure.
 * loadAnimations reads four kinds of per-state track from the layout stream. The GetTime accessors
 * index those tracks, so loadAnimations must run before them; without them the subclass draw
 * methods keep the control at its own position.
 * checkTouch does two jobs: it hit-tests a point and records how far across the width the point
 * landed.
 */
package dormerix.core_gui;

import java.io.DataInputStream;

public class UIControll
{
	public final static int eControllType_Button						= 1;
	public final static int eControllType_CheckButton					= 2;
	public final static int eControllType_Slider						= 3;
	public final static int eControllType_StaticText					= 4;
	public final static int eControllType_Image							= 5;
	/**
	 * One of the eControllType constants; the base constructors leave it at 0, so each subclass
	 * sets it itself.
	 */
	protected int			m_nType;
	
	/**
	 * Layout rectangle in unscaled units; subclasses apply the screen scale only when drawing.
	 */
	protected float top,left,width,height;
	protected int	controllID;
	
	protected float m_fTouchDY;			///< Kontroluje róznice w dotyku na ekranie (przewijanie)
	/**
	 * -1 means no touch is being tracked; setSelect and setCheck reset it to that value.
	 */
	protected int	m_nLastTouchY;
	protected boolean	isSelected, isChecked, isVisible, isActive;
	protected float		m_fChangeSizeOnSelect;
	
	protected float		m_fTouchWidthPercent;//0.f is left side 0.5 is center 1.f is right side 
	
	/**
	 * Set through setScreen; subclass draw methods read its animation state and offsets, so it
	 * must be set before the first draw.
	 */
	protected UIScreen ownScreen = null;
	/**
	 * Each track array holds three entries, one per screen animation state, and stays null until
	 * loadAnimations runs.
	 */
	protected Animation[]	m_AnimationTranslateX;
	protected Animation[]	m_AnimationTranslateY;
	protected Animation[]	m_AnimationScale;
	protected Animation[]	m_AnimationRotation;
	
	/**
	 * Elapsed time that drives frame animation; subclass update methods add to it and
	 * UICheckButton.setCheck sets it back to zero.
	 */
	protected int	 m_nLifeTime					= 0;
	
	public UIControll() {
		m_fTouchDY				= 0.f;
		m_nLastTouchY			= -1;
		m_fChangeSizeOnSelect	= 1.f;
		isSelected				= false;
		isChecked				= false;
		isVisible				= true;
		isActive				= true;
		m_fTouchWidthPercent	= 0.f;
	}
	public UIControll(int x, int y, int width, int height,int ID) {
		m_fTouchDY				= 0.f;
		m_nLastTouchY			= -1;
		m_fChangeSizeOnSelect	= 1.f;
		top						= y;
		left					= x;
		this.width				= width;
		this.height				= height;
		controllID				= ID;
		isSelected				= false;
		isChecked				= false;
		isVisible				= true;
		isActive				= true;
		m_fTouchWidthPercent	= 0.f;
	}
	
	public int GetTimeRotationAnimation(int state)
	{
		return m_AnimationRotation[state].m_nLastKeyTimeInMs;
	}
	public int GetTimeScaleAnimation(int state)
	{
		return m_AnimationScale[state].m_nLastKeyTimeInMs;
	}
	public int GetTimeTranslateXAnimation(int state)
	{
		return m_AnimationTranslateX[state].m_nLastKeyTimeInMs;
	}
	public int GetTimeTranslateYAnimation(int state)
	{
		return m_AnimationTranslateY[state].m_nLastKeyTimeInMs;
	}
	
	public float GetTouchWidthPercent()
	{
		return m_fTouchWidthPercent;
	}
	
	
	public void SetChangeSizeOnSelect(float size)
	{
		m_fChangeSizeOnSelect = size;
	}
	
	public void SetTouchWidthPercent(float perc)
	{
		m_fTouchWidthPercent = perc;
	}
	
	public boolean checkTouch(int x, int y)
	{
		// Bounds are inclusive on all four edges, and a hidden or inactive control never reports a
		// hit.
		if(			isVisible && isActive 
				&&	x >= left && x <= left + width
		  		&&	y >= top && y <= top + height)
		{
			// Records the horizontal fraction of the hit: left 100, width 200 and x 150 give 0.25.
			// UISlider reads this fraction as its value.
			m_fTouchWidthPercent = (x - left)/width;
			return true;
		}
		
		return false;
	}
	public void draw(){}
	public boolean getActive(){ return isActive; }
	public boolean getCheck(){ return isChecked; }
	public float getHeight(){ return height; }
	public int getID(){ return controllID; }
	public boolean getSelect(){ return isSelected; }
	public int getType(){ return m_nType; }
	public boolean getVisible(){ return isVisible; }
	public float getWidth(){ return width; }
	
	/**
	 * The stream holds twelve tracks in a fixed order: translate X for states 0 to 2, then
	 * translate Y, scale and rotation in the same way. All four arrays are replaced before any
	 * read starts.
	 */
	public boolean loadAnimations(DataInputStream fl)
	{
		m_AnimationTranslateX			= new Animation[3];
		m_AnimationTranslateX[0]		= new Animation(); 
		m_AnimationTranslateX[1]		= new Animation();
		m_AnimationTranslateX[2]		= new Animation();
		m_AnimationTranslateY			= new Animation[3];
		m_AnimationTranslateY[0]		= new Animation(); 
		m_AnimationTranslateY[1]		= new Animation();
		m_AnimationTranslateY[2]		= new Animation();
		
		m_AnimationScale				= new Animation[3];
		m_AnimationScale[0]				= new Animation(); 
		m_AnimationScale[1]				= new Animation();
		m_AnimationScale[2]				= new Animation();
		m_AnimationRotation				= new Animation[3];
		m_AnimationRotation[0]			= new Animation(); 
		m_AnimationRotation[1]			= new Animation();
		m_AnimationRotation[2]			= new Animation();
		
		m_AnimationTranslateX[0].loadFrom(fl);
		m_AnimationTranslateX[1].loadFrom(fl);
		m_AnimationTranslateX[2].loadFrom(fl);
		m_AnimationTranslateY[0].loadFrom(fl);
		m_AnimationTranslateY[1].loadFrom(fl);
		m_AnimationTranslateY[2].loadFrom(fl);
		m_AnimationScale[0].loadFrom(fl);
		m_AnimationScale[1].loadFrom(fl);
		m_AnimationScale[2].loadFrom(fl);
		m_AnimationRotation[0].loadFrom(fl);
		m_AnimationRotation[1].loadFrom(fl);
		m_AnimationRotation[2].loadFrom(fl);
		return true;
	}
	public boolean loadFrom(DataInputStream fl)
	{
		// The base control has no stream format, so loading one reports failure.
		return false;
	}
	
	public void setActive(boolean on)
	{
		isActive	= on;
		
	}
	public void setCheck(boolean on)
	{
		isChecked	= on;
		if(!isChecked)
		{
			m_nLastTouchY			= -1;
			m_fTouchDY				= 0.f;
		}
	}
	public void setID(int ID){ controllID = ID; }
	public void setPosition(int x, int y)
	{
		top = y;
		left = x;
	}
	public void setPositionAndSize(int x, int y, int width, int height)
	{
		top = y;
		left = x;
		this.width = width;
		this.height = height;
	}
	public void setScreen(UIScreen sc){ ownScreen = sc; }
	public void setSelect(boolean on)
	{
		isSelected	= on;
		if(!isSelected)
		{
			m_nLastTouchY			= -1;
			m_fTouchDY				= 0.f;
		}
	}
	public void setType(int type){ m_nType = type;}
	public void setVisible(boolean on)
	{
		isVisible	= on;
		
	}
	public void update(int deltaTime) {}
}
