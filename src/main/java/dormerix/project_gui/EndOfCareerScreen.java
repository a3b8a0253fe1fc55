/*
 * Final screen shown when the career ends: it marks the game inactive, shows the translated end
 * text over a dimmed backdrop without drawing the parent, and on exit returns to the main menu
 * through a loading screen.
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

public class EndOfCareerScreen extends UIScreen
{
	protected static final int ID_BUTTON_EXIT = 300; 
	protected static final int ID_STATIC_STATS1 = 1000;
	
	
	
	public EndOfCareerScreen()
	{
		CGEngine.m_bPause = true;
		
		loadFromFile("/endofcareer_view.lrs");
		((UIStaticText)findByID(ID_STATIC_STATS1)).setFontSize(30.0f);
		((UIStaticText)findByID(ID_STATIC_STATS1)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_STATS1)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ENDGAME"));
		
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = false;
		bDrawParent = false;
		// Enters with no transition and leaves through a black transition of 300.
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
	}

	public void onFocusBack()
	{
		super.onFocusBack();
		// Switches the application back to game mode when focus returns to this screen.
		ApplicationData.setGameMode();
	}
	
	public void drawBackground()
	{
		Graphic2D.ClearScreen(0,0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	public void onBack()
	{
		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
		readyForClose = true;
		// Menu mode is set before the LoadingMenuScreen is queued as the next screen, and the
		// transition out runs last.
		ApplicationData.setMainMenuMode();
		UIScreen.SetNextScreen(new LoadingMenuScreen(true));
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = false;
		StartTransitionOut();
	}
	
	public boolean onTouchUpAction(int nID)
	{
		if (nID == ID_BUTTON_EXIT) onBack();
		// Returns false even after handling the exit button.
		return false;
	}
}
