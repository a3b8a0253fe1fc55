/*
 * Confirms wiping the player's progress in a modal yes/no dialog drawn over a dimmed parent. YES
 * resets the career and the achievements, then closes through the same onBack path as NO, so the
 * player returns to the parent either way.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class ResetAppScreen extends UIScreen
{
	public ResetAppScreen()
	{
		loadFromFile("/yesno_view.lrs");
		
		findByID(ID_BUTTON_YES).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_NO).SetChangeSizeOnSelect(1.2f);
		m_nModalScreen = 1;
		bDrawParent = true;
		UIStaticText st=(UIStaticText)findByID(ID_STATIC_TEXT);
		st.setFontSize(40.0f);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_RESETGAME"));
		st.setAlignment(17);
	}
	public void drawBackground()
	{
		// Fills the screen with ARGB 0x88000000, black at alpha 136 of 255, so the parent stays
		// visible through it.
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	/**
	 * Lets the parent resume through afterPause, clears the next screen and animates out without a
	 * transition.
	 */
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
			// Both resets finish before the dialog starts closing.
			CGUserCareer.Reset();
			CGAchievements.Reset();
			onBack();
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
