/*
 * Shows the ten best scores from CGUserCareer.m_arrLevelScore, one row per entry, each row built
 * from widgets whose IDs are a column base plus the row offset. Empty entries get a dash
 * placeholder and their third-column widget hidden; the back button closes the screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class BestScoresScreen extends UIScreen
{
	protected static final int ID_STATIC_TEXT = 200;
	protected static final int ID_BUTTON_BACK = 103;
	protected static final int ID_STATIC_COLUMN1 = 201;
	protected static final int ID_STATIC_COLUMN2 = 251;
	protected static final int ID_STATIC_COLUMN3 = 51;
	
	public BestScoresScreen()
	{
		loadFromFile("/highscores_view.lrs");

		((UIStaticText)findByID(ID_STATIC_TEXT)).setFontSize(50.0f);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HIGHSCORE"));
		((UIStaticText)findByID(ID_STATIC_TEXT)).setAlignment(3);
		
		String szText;
		// Row i uses array slot i-1 and widget IDs base plus i-1, e.g. row 3 reads slot 2, fills
		// widgets 203 and 253, and hides 53 when the score is empty.
		for (int i = 1; i <= 10; i++)
		{
			// Only scores above zero count as filled; zero or negative shows as "---".
			if (CGUserCareer.m_arrLevelScore[i - 1] > 0)
			{
				szText = "" + i + ". " + CGUserCareer.m_arrLevelScore[i - 1];
				// Text goes through the font's encodeDynamicString before setText, as with the
				// other runtime-built strings in these screens.
				szText = ApplicationData.defaultFont.encodeDynamicString(szText);
				((UIStaticText)findByID(i - 1 + ID_STATIC_COLUMN1)).setFontSize(38.0f);
				((UIStaticText)findByID(i - 1 + ID_STATIC_COLUMN1)).setAlignment(6);
				((UIStaticText)findByID(i - 1 + ID_STATIC_COLUMN1)).setText(szText);
				szText = "";
				((UIStaticText)findByID(i - 1 + ID_STATIC_COLUMN2)).setFontSize(38.0f);
				((UIStaticText)findByID(i - 1 + ID_STATIC_COLUMN2)).setAlignment(10);
				((UIStaticText)findByID(i - 1 + ID_STATIC_COLUMN2)).setText(szText);
			}
			else
			{
				szText = "" + i + ". ---";
				szText = ApplicationData.defaultFont.encodeDynamicString(szText);
				((UIStaticText)findByID(i - 1 + ID_STATIC_COLUMN1)).setFontSize(38.0f);
				((UIStaticText)findByID(i - 1 + ID_STATIC_COLUMN1)).setAlignment(6);
				((UIStaticText)findByID(i - 1 + ID_STATIC_COLUMN1)).setText(szText);
				szText = "";
				szText = ApplicationData.defaultFont.encodeDynamicString(szText);
				((UIStaticText)findByID(i - 1 + ID_STATIC_COLUMN2)).setFontSize(38.0f);
				((UIStaticText)findByID(i - 1 + ID_STATIC_COLUMN2)).setAlignment(10);
				((UIStaticText)findByID(i - 1 + ID_STATIC_COLUMN2)).setText(szText);
				findByID(i - 1 + ID_STATIC_COLUMN3).setVisible(false);
			}
		}
		
		// Widget 1 is optional in this layout and is hidden only when present.
		if (findByID(1) != null)
		findByID(1).setVisible(false);
	}
	
	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	public void onBack()
	{
		// Closes without calling StartAnimationOut, unlike the other screens here.
		UIScreen.SetNextScreen(null);
		readyForClose = true;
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
	}

}
