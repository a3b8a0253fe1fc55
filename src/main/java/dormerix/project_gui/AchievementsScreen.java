/*
 * Modal screen that shows one achievement at a time and pages through them with left and right
 * buttons. m_nValue holds the current index, and every change calls UpdateInfo, which refreshes
 * the counter, translated title, description and completion icon. The two icon textures are loaded
 * once in the constructor and reused on every page.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class AchievementsScreen extends UIScreen
{
	protected static final int ID_BUTTON_BACK = 300;
	protected static final int ID_BUTTON_LEFT = 40;
	protected static final int ID_BUTTON_RIGHT = 50;
	protected static final int ID_STATIC_NUMBER = 13;
	protected static final int ID_STATIC_TITLE = 12;
	protected static final int ID_STATIC_DESCRIPTION = 11;
	protected static final int ID_IMAGE_ICON = 30;
	
	/**
	 * Zero-based index of the shown achievement; the buttons keep it within
	 * 0..CGAchievements.eMaxAchievements-1.
	 */
	protected int m_nValue = 0;
	/**
	 * Slot 0 is the completed icon, slot 1 the not-completed one.
	 */
	protected CGTexture[] m_Textures;
	
	public AchievementsScreen()
	{
		loadFromFile("/achievements_view.lrs");
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_LEFT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RIGHT).SetChangeSizeOnSelect(1.2f);
		m_Textures = new CGTexture[2];
		m_Textures[0] = TextureManager.CreateFilteredTexture("/menu/ico_achi_on.png");
		m_Textures[1] = TextureManager.CreateFilteredTexture("/menu/ico_achi_off.png");
		((UIStaticText)findByID(ID_STATIC_NUMBER)).setFontSize(40.0f);
		((UIStaticText)findByID(ID_STATIC_NUMBER)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setFontSize(50.0f);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setAlignment(17);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ACHIEVEMENTS"));
		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).setFontSize(40.0f);
		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).setAlignment(3);
		
		m_nModalScreen = 1;
		
		// Fills the widgets for index 0 as soon as the screen is built.
		UpdateInfo();
	}
	
	protected void UpdateInfo()
	{
		// Java evaluates left to right, so m_nValue + 1 is added as numbers before the text is
		// appended: index 0 shows "1 / " followed by the total.
		String strTmp = m_nValue + 1 + " / " + CGAchievements.eMaxAchievements;
		String szText = ApplicationData.getFontByID(0).encodeDynamicString(strTmp);
		((UIStaticText)findByID(ID_STATIC_NUMBER)).setText(szText);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ACHIEVEMENT_HEADER_" + m_nValue));
		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ACHIEVEMENT_LONG_DESCRIPTION_" + m_nValue));
		
		// Completion is read from CGAchievements on each page change, so the icon follows the
		// current state at that moment.
		if (CGAchievements.isAchievementCompleted(m_nValue))
		{
			((UIImage)findByID(ID_IMAGE_ICON)).setTexture(m_Textures[0]);
		}
		else
		{
			((UIImage)findByID(ID_IMAGE_ICON)).setTexture(m_Textures[1]);
		}
	}
	
	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	public void onBack()
	{
		// Falls back to a new MainMenuScreen parent, then animates this screen out and the parent
		// in.
		if (getParent() == null)
		{
			setParent(new MainMenuScreen());
		}
		UIScreen.SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		
		getParent().StartAnimationIn();
	}
	
	public boolean onTouchUpAction(int nID)
	{
		boolean result = true;
		if (nID == ID_BUTTON_LEFT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			m_nValue--;
			// Paging wraps around in both directions over indices 0..14.
			if (m_nValue < 0) m_nValue = CGAchievements.eMaxAchievements - 1;
			UpdateInfo();
		}
		else
		if (nID == ID_BUTTON_RIGHT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			m_nValue++;
			// Stepping past the last index wraps to 0.
			if (m_nValue >= CGAchievements.eMaxAchievements) m_nValue = 0;
			UpdateInfo();
		}
		else
		if (nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
		}
		else result = false;
		// Returns false only for IDs this screen does not handle.
		return result;
	}
	
}
