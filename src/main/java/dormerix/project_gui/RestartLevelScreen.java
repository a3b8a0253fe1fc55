/*
 * Confirms restarting the current level in a modal yes/no dialog drawn over a dimmed parent. YES
 * resets boost modifications and stores a copy of the engine's selected boosts in
 * SelectBoostScreen.boostTable. It then stops the game, switches to main menu mode and opens a
 * parentless LoadingScreen behind a black transition. NO lets the parent resume through onBack and
 * closes only the dialog.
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

public class RestartLevelScreen extends UIScreen
{
	public RestartLevelScreen()
	{
		loadFromFile("/yesno_view.lrs");
		
		bDrawParent = true;
		m_nModalScreen = 2;
		UIStaticText st=(UIStaticText)findByID(ID_STATIC_TEXT);
		st.setFontSize(35);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_RESTART"));
		st.setAlignment(17);
		
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
	}
	public void drawBackground()
	{
		// Half-transparent black fill (alpha 0x88) keeps the paused level visible behind the
		// dialog.
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	public void onBack()
	{
		// call pause in parent
		getParent().afterPause();
		// empty next screen
		SetNextScreen(null);
		// start animation out
		readyForClose = true;
		StartAnimationOut();
	}
	
	public boolean onTouchUpAction(int nID)
	{
		if (nID==ID_BUTTON_YES)
		{
			CGEngine.resetBoostModifications();
			// clone gives boostTable its own array, so later writes to boostTable leave
			// CGEngine.m_nSelectedBoosts unchanged.
			SelectBoostScreen.boostTable=CGEngine.m_nSelectedBoosts.clone();
			//se inchide jocul
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1,false);
			ApplicationData.setMainMenuMode();
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = false;
			// The dialog drops its parent, and the LoadingScreen gets no parent of its own.
			setParent(null);
			SetNextScreen(new LoadingScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			return true;
		}
		if (nID==ID_BUTTON_NO)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1,false);
			onBack();
			return true;
		}
		return false;
	}

	// static text ids
	protected final static int ID_STATIC_TEXT						= 60;
	// button ids
	protected final static int ID_BUTTON_YES	                    = 61;
	protected final static int ID_BUTTON_NO	                        = 63;
	
}
