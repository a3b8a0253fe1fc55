/*
 * A chooser screen that lets the player step a number between 3 and 9 and then start a game in
 * sequence mode. The constructor loads the layout, sets the starting value and fills both text
 * fields. onTouchUpAction then handles the four buttons by their IDs, rewriting the value text
 * after each step. Go moves on to a LoadingScreen through a transition, while Back goes through
 * onBack.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class TimedParamsScreen extends UIScreen
{
	//Common IDs for all GUI elements
	protected static final int ID_BUTTON_BACK		= 110;
	protected static final int ID_BUTTON_GO			= 111;
	protected static final int ID_BUTTON_RIGHT		= 102;
	protected static final int ID_BUTTON_LEFT		= 101;
	
	protected static final int ID_STATIC_TITLE      = 201;
	protected static final int ID_STATIC_VALUE      = 202;
	
	/**
	 * Current choice, kept within 3..9 by the wrap-around in onTouchUpAction. It starts at 3 and
	 * is shown in the value text field, re-encoded with font 0 each time it changes.
	 */
	protected int m_nValue;
	public TimedParamsScreen()
	{
		this.loadFromFile("/timedparams_view.lrs");
		m_nValue = 3;
		SetTransition(eTransitionType_None, eTransitionType_Black, 200);
		
		((UIStaticText)this.findByID(ID_STATIC_TITLE)).setFontSize(40);
		((UIStaticText)this.findByID(ID_STATIC_TITLE)).setAlignment( 17 );
		((UIStaticText)this.findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CHIMNO"));
		
		((UIStaticText)this.findByID(ID_STATIC_VALUE)).setFontSize(80);
		((UIStaticText)this.findByID(ID_STATIC_VALUE)).setAlignment( 3 );
		((UIStaticText)this.findByID(ID_STATIC_VALUE)).setText(ApplicationData.getFontByID(0).encodeDynamicString(m_nValue + ""));
	}

	//*****------------------------------*****
	//***** Draw screen background
	public void drawBackground()
	{
		Graphic2D.ClearScreen( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000 );
	}
	
	//***** On back 
	public void onBack()
	{
		// A SelectModeScreen parent is assigned only when none exists, so a parent is always set
		// before the screen closes with no next screen; an existing parent is kept.
		if( getParent() == null ) setParent( new SelectModeScreen() );
		SetNextScreen(null);
		readyForClose = true;
	}
	
	public boolean onTouchUpAction( int nID )
	{
		boolean	bRetVal = false;
		if( nID == ID_BUTTON_RIGHT )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			bRetVal = true;
			m_nValue++;
			// Stepping up past the top wraps to the bottom: at 9, Right gives 10, which becomes 3.
			if (m_nValue > 9)
				m_nValue = 3;
			((UIStaticText)this.findByID(ID_STATIC_VALUE)).setText(ApplicationData.getFontByID(0).encodeDynamicString(m_nValue + ""));
		}
		else if( nID == ID_BUTTON_LEFT )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			bRetVal = true;
			m_nValue--;
			// Stepping down wraps the other way: at 3, Left gives 2, which becomes 9.
			if (m_nValue < 3)
				m_nValue = 9;
			
			((UIStaticText)this.findByID(ID_STATIC_VALUE)).setText(ApplicationData.getFontByID(0).encodeDynamicString(m_nValue + ""));
			bRetVal = true;
		}
		else if( nID == ID_BUTTON_GO )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			bRetVal = true;
			 
			// Sequence mode is stored in the engine's static field before the LoadingScreen is
			// created. Clearing the parent leaves the LoadingScreen as this screen's only
			// successor.
			CGEngine.m_nGameMode = CGEngine.eGameMode_Sequence;
			//set next screen
			this.setParent( null );

			SetNextScreen( new LoadingScreen() );

			// Unlike onBack, this path starts an out-transition, which is the black type over 200
			// set in the constructor.
			StartTransitionOut();
		
			readyForClose = true;
		}
		else if( nID == ID_BUTTON_BACK )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			bRetVal = true;
			// The Back button plays its sound here and then shares onBack, which itself plays no
			// sound.
			this.onBack();
		}
		return bRetVal;
	}	
}
