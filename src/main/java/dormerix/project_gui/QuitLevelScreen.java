/*
 * Asks the player to confirm leaving the level in play, as a modal yes/no dialog drawn over its
 * parent. YES stops the game and moves on to a LoadingMenuScreen. NO goes through onBack, which
 * lets the parent resume from pause and closes only this dialog.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class QuitLevelScreen extends UIScreen
{
	public QuitLevelScreen()
	{
		loadFromFile("/yesno_view.lrs");
		
		bDrawParent = true;
		m_nModalScreen = 1;
		UIStaticText st=(UIStaticText)findByID(ID_STATIC_TEXT);
		st.setFontSize(35);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_SURE_QUIT"));
		st.setAlignment(17);
		
		// No effect on entry and a black transition on exit; only YES calls StartTransitionOut, so
		// only leaving the level goes through the black transition.
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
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
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1,false);
			// Both branches open the same LoadingMenuScreen(true); only modes other than survival
			// reset boost modifications first.
			if (CGEngine.m_nGameMode==CGEngine.eGameMode_Survival)
				UIScreen.SetNextScreen(new LoadingMenuScreen(true));
			else
			{
				CGEngine.resetBoostModifications();
					UIScreen.SetNextScreen(new LoadingMenuScreen(true));
			}
			readyForClose = true;
			StartAnimationOut();
			StartTransitionOut();
			// The engine is marked inactive and unpaused once the exit has been started.
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = false;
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
