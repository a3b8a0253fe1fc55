/*
 * Modal credits screen whose translated text scrolls on its own inside a clipped, non-interactive
 * text box; the back button or onBack closes it and brings the parent back in.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class AboutScreen extends UIScreen
{
	protected static final int ID_STATIC_TEXT = 11;
	protected static final int ID_BUTTON_BACK = 300;
	
	public AboutScreen()
	{
		loadFromFile("/credits_view.lrs");
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setFontSize(40.0f);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CREDITS_TEXT"));
		
		m_nModalScreen = 1;
		((UIStaticText)findByID(ID_STATIC_TEXT)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_TEXT)).SetInteractive(false);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setAlignment(17);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setMultiLineScrollPos(-findByID(ID_STATIC_TEXT).getHeight());
	}
	
	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	public void onBack()
	{
		// Falls back to a fresh OptionsScreen parent, then calls afterPause on the parent and
		// animates it back in while this screen animates out.
		if (getParent() == null)
		{
			setParent(new OptionsScreen());
		}
		getParent().afterPause();
		UIScreen.SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		
		getParent().StartAnimationIn();
	}
	
	public boolean onTouchUpAction(int nID)
	{
		boolean result = false;
		if (nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
			result = true;
		}
		return result;
	}
	
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
		((UIStaticText)findByID(ID_STATIC_TEXT)).automateScroll(30.0f * deltaTimeInMs / 1000);
	}

}
