/*
 * Base of every screen: the current and the next screen, the parent a closing screen returns to,
 * the controls read from a layout file (.lrs), their In / Idle / Out animation, the black fade
 * transition and the touch handling that hands a pressed and released control's id to
 * onTouchUpAction. Layouts are made for 480x800 and scaled by m_fScreenScale.
 *
 * A layout file holds an int count, then for each control an int type (UIControll.eControllType_*)
 * followed by the data that control's loadFrom reads.
 */
package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.Log;
import dormerix.core.TouchCommand;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.FileManager;
import dormerix.system.Platform;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

public class UIScreen
{
	public final static int eAnimation_In		= 0;
	public final static int eAnimation_Idle		= 1;
	public final static int eAnimation_Out		= 2;

	public final static int eTransitionType_None	= 0;
	public final static int eTransitionType_Black	= 1;

	private static UIScreen m_CurrentScreen	= null;
	private static UIScreen m_NextScreen	= null;

	public static boolean	m_bOnBackFlag	= false;
	public static float		m_fScreenScale	= 1.f;

	public float	m_fScreenOffsetX	= 0.f;
	public float	m_fScreenOffsetY	= 0.f;

	public int		m_nCurrentAnimation		= eAnimation_In;
	public int		m_nCurrentAnimationTime	= 0;

	/** 0 none, 1 the game keeps running under it, 2 the game is neither updated nor drawn. */
	protected int		m_nModalScreen	= 0;
	protected boolean	bDrawParent		= false;
	public boolean		readyForClose	= false;
	protected float		lifeTime		= 0;

	protected Vector<UIControll> m_Controlls = new Vector<UIControll>();
	private UIScreen	m_Parent			= null;
	private UIControll	m_PressedControll	= null;

	private int		m_nTransitionIn		= eTransitionType_None;
	private int		m_nTransitionOut	= eTransitionType_None;
	private int		m_nTransitionTimeInMs	= 0;
	private boolean	m_bTransitionOut	= false;
	private int		m_nTransitionTime	= 0;

	public UIScreen()
	{
		SetAlignment(3);
	}

	public static UIScreen GetCurrentScreen() { return m_CurrentScreen; }
	public static UIScreen GetNextScreen() { return m_NextScreen; }
	public static void SetCurrentScreen(UIScreen screen) { m_CurrentScreen = screen; }
	public static void SetNextScreen(UIScreen screen) { m_NextScreen = screen; }

	/**
	 * Scale is the smaller of the width and height ratios against 480x800; bits 1 and 8 centre or
	 * right-align the layout, bits 2 and 0x20 centre or bottom-align it.
	 */
	public void SetAlignment(int nAlignment)
	{
		float fScaleX = ApplicationData.screenWidth / 480.0f;
		float fScaleY = ApplicationData.screenHeight / 800.0f;
		m_fScreenScale = fScaleX < fScaleY ? fScaleX : fScaleY;

		m_fScreenOffsetX = 0f;
		if ((nAlignment & 1) > 0) m_fScreenOffsetX = (ApplicationData.screenWidth - m_fScreenScale * 480.0f) / 2f;
		if ((nAlignment & 8) > 0) m_fScreenOffsetX = ApplicationData.screenWidth - m_fScreenScale * 480.0f;
		m_fScreenOffsetY = 0f;
		if ((nAlignment & 2) > 0) m_fScreenOffsetY = (ApplicationData.screenHeight - m_fScreenScale * 800.0f) / 2f;
		if ((nAlignment & 0x20) > 0) m_fScreenOffsetY = ApplicationData.screenHeight - m_fScreenScale * 800.0f;
	}

	public boolean loadFromFile(String fileName)
	{
		InputStream is = FileManager.OpenFile(Platform.mainFolder + fileName);
		if (is == null)
			return false;
		try
		{
			DataInputStream fl = new DataInputStream(is);
			int nCount = fl.readInt();
			for (int i = 0; i < nCount; i++)
			{
				int nType = fl.readInt();
				UIControll controll;
				switch (nType)
				{
					case UIControll.eControllType_Button:		controll = new UIButton(); break;
					case UIControll.eControllType_CheckButton:	controll = new UICheckButton(); break;
					case UIControll.eControllType_Slider:		controll = new UISlider(); break;
					case UIControll.eControllType_StaticText:	controll = new UIStaticText(); break;
					default:									controll = new UIImage(); break;
				}
				controll.setType(nType);
				if (!controll.loadFrom(fl))
					return false;
				controll.setScreen(this);
				m_Controlls.addElement(controll);
			}
			fl.close();
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(16, "UIScreen loading error: " + fileName);
			return false;
		}
		return true;
	}

	public UIControll findByID(int nID)
	{
		for (int i = 0; i < m_Controlls.size(); i++)
			if (m_Controlls.elementAt(i).getID() == nID)
				return m_Controlls.elementAt(i);
		return null;
	}

	public void setParent(UIScreen parent) { m_Parent = parent; }
	public UIScreen getParent() { return m_Parent; }
	public int GetModalScreen() { return m_nModalScreen; }
	public float getLifeTime() { return lifeTime; }
	public boolean isReadyForClose() { return readyForClose; }

	public void SetTransition(int nTypeIn, int nTypeOut, int nTimeInMs)
	{
		m_nTransitionIn			= nTypeIn;
		m_nTransitionOut		= nTypeOut;
		m_nTransitionTimeInMs	= nTimeInMs;
	}

	public void StartTransitionIn()
	{
		m_bTransitionOut	= false;
		m_nTransitionTime	= 0;
	}

	public void StartTransitionOut()
	{
		m_bTransitionOut	= true;
		m_nTransitionTime	= 0;
	}

	public void StartAnimationIn()
	{
		m_nCurrentAnimation		= eAnimation_In;
		m_nCurrentAnimationTime	= 0;
	}

	public void StartAnimationOut()
	{
		m_nCurrentAnimation		= eAnimation_Out;
		m_nCurrentAnimationTime	= 0;
	}

	/** True once the running fade has played and the Out animation, if started, has ended. */
	public boolean IsTransitionOver()
	{
		int nType = m_bTransitionOut ? m_nTransitionOut : m_nTransitionIn;
		if (nType != eTransitionType_None && m_nTransitionTime < m_nTransitionTimeInMs)
			return false;
		return m_nCurrentAnimation != eAnimation_Out || m_nCurrentAnimationTime >= GetAnimationLength(eAnimation_Out);
	}

	/** Longest track of the controls in the given animation state, in ms. */
	protected int GetAnimationLength(int nState)
	{
		int nLength = 0;
		for (int i = 0; i < m_Controlls.size(); i++)
		{
			UIControll c = m_Controlls.elementAt(i);
			if (c.m_AnimationTranslateX == null)
				continue;
			nLength = Math.max(nLength, Math.max(c.GetTimeTranslateXAnimation(nState), c.GetTimeTranslateYAnimation(nState)));
		}
		return nLength;
	}

	public void onUpdate(int deltaTimeInMs)
	{
		lifeTime				+= deltaTimeInMs;
		m_nTransitionTime		+= deltaTimeInMs;
		m_nCurrentAnimationTime	+= deltaTimeInMs;
		if (m_nCurrentAnimation != eAnimation_Idle)
		{
			int nLength = GetAnimationLength(m_nCurrentAnimation);
			if (m_nCurrentAnimationTime >= nLength)
			{
				m_nCurrentAnimationTime = nLength;
				if (m_nCurrentAnimation == eAnimation_In)
				{
					m_nCurrentAnimation		= eAnimation_Idle;
					m_nCurrentAnimationTime	= 0;
				}
			}
		}
		for (int i = 0; i < m_Controlls.size(); i++)
			m_Controlls.elementAt(i).update(deltaTimeInMs);
	}

	public void drawBackground() {}

	public void drawControlls()
	{
		for (int i = 0; i < m_Controlls.size(); i++)
			m_Controlls.elementAt(i).draw();
	}

	/** Black fade: from black while coming in, to black while going out. */
	public void drawTransition()
	{
		int nType = m_bTransitionOut ? m_nTransitionOut : m_nTransitionIn;
		if (nType != eTransitionType_Black || m_nTransitionTimeInMs <= 0)
			return;
		float fPart = Math.min(1.f, (float)m_nTransitionTime / m_nTransitionTimeInMs);
		float fAlpha = m_bTransitionOut ? fPart : 1.f - fPart;
		if (fAlpha > 0.f)
			Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0f, 0f, 0f, fAlpha);
	}

	public void paint()
	{
		if (bDrawParent && m_Parent != null)
		{
			m_Parent.drawBackground();
			m_Parent.drawControlls();
		}
		drawBackground();
		drawControlls();
		drawTransition();
	}

	public void onBack() {}

	/** Called when a closed child hands control back: the screen shows itself again. */
	public void onFocusBack()
	{
		readyForClose			= false;
		StartAnimationIn();
		StartTransitionIn();
	}

	public void afterPause() {}
	public void onDestroy() {}
	public void onExternalMethod(int externalMethodID) {}
	public boolean onTouchDownAction(int nID) { return false; }
	public boolean onTouchUpAction(int nID) { return false; }

	public boolean keyEvent(KeyCommand cmd) { return false; }

	/**
	 * Down selects the topmost control under the point (a check button toggles before
	 * onTouchDownAction, which sees its new state); up over the same control calls onTouchUpAction, and
	 * onExternalMethod with the id when the screen's actions don't take it.
	 */
	public boolean keyTouchEvent(TouchCommand cmd)
	{
		if (readyForClose)
			return false;
		int x = (int)((cmd.areaX - m_fScreenOffsetX) / m_fScreenScale);
		int y = (int)((cmd.areaY - m_fScreenOffsetY) / m_fScreenScale);
		UIControll touched = null;
		for (int i = m_Controlls.size() - 1; i >= 0 && touched == null; i--)
		{
			UIControll c = m_Controlls.elementAt(i);
			if (c.checkTouch(x, y))
				touched = c;
		}
		if (cmd.action == 1)
		{
			m_PressedControll = touched;
			if (touched == null)
				return false;
			touched.setSelect(true);
			if (touched.getType() == UIControll.eControllType_CheckButton)
				touched.setCheck(!touched.getCheck());
			onTouchDownAction(touched.getID());
			return true;
		}
		if (cmd.action == 0)
		{
			UIControll pressed = m_PressedControll;
			m_PressedControll = null;
			if (pressed == null)
				return false;
			pressed.setSelect(false);
			if (pressed == touched && !onTouchUpAction(pressed.getID()))
				onExternalMethod(pressed.getID());
			return true;
		}
		return touched != null;
	}
}
