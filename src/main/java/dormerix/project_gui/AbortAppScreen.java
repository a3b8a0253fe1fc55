/*
 * Modal yes/no dialog asking whether to exit the app, drawn over its parent with a dimmed
 * backdrop. Yes plays the menu sound and quits through ApplicationData; no plays the sound and
 * closes the dialog through onBack.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class AbortAppScreen extends UIScreen
{
	protected static final int ID_STATIC_TEXT = 60;
	protected static final int ID_BUTTON_YES = 61;
	protected static final int ID_BUTTON_NO = 63;
	
	public AbortAppScreen()
	{
		// The layout file must define the IDs looked up below, since each result is used directly.
		loadFromFile("/yesno_view.lrs");
		findByID(ID_BUTTON_YES).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_NO).SetChangeSizeOnSelect(1.2f);
		
		m_nModalScreen = 1;
		bDrawParent = true;
		UIStaticText st = (UIStaticText)findByID(ID_STATIC_TEXT);
		st.setFontSize(40.0f);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_EXIT"));
		st.setAlignment(17);
	}
	
	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	public void onBack()
	{
		// When opened without a parent, a new MainMenuScreen is attached so closing has a screen
		// to fall back to.
		if (getParent() == null)
		{
			setParent(new MainMenuScreen());
		}
		UIScreen.SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
	}
	
	public boolean onTouchUpAction(int nID)
	{
		boolean result = true;
		
		if (nID == ID_BUTTON_YES)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			ApplicationData.quitApp();
		}
		else
		if (nID == ID_BUTTON_NO)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
		}
		else result = false;
		return result;
	}
}
