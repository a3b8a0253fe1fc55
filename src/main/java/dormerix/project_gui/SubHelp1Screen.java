/*
 * Shows a help page with a translated title, a scrollable description and scroll arrows that
 * follow the text position. The constructor sets up the layout and calls UpdateTexts, which loads
 * the strings for m_nCurrentIndex. Left and Right change that index with wrap-around and call
 * UpdateTexts again. onUpdate refreshes the arrows every frame, and Back returns toward a
 * HelpSelectionScreen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class SubHelp1Screen extends UIScreen
{
	protected static final int ID_STATIC_TEXT = 11;
	protected static final int ID_STATIC_TITLE = 12;
	
	protected static final int ID_BUTTON_LEFT = 40;
	protected static final int ID_BUTTON_RIGHT = 50;
	
	protected static final int	ID_IMAGE_POINT1	= 20;
	protected static final int	ID_IMAGE_POINT2	= 21;
	protected static final int	ID_IMAGE_POINT3	= 22;
	protected static final int	ID_IMAGE_POINT4	= 23;

	protected static final int	ID_IMAGE_UP	= 70;
	protected static final int	ID_IMAGE_DOWN	= 71;
	
	protected static final int ID_BUTTON_BACK = 300;
	protected static final int ID_BUTTON_NEXT = 310;
	
	protected int m_nCurrentIndex = 0;
	
	/**
	 * arrTitles and arrDesc are parallel arrays of translation keys read at the same index, so
	 * they need equal lengths; with one entry each, Left and Right always land back on index 0.
	 */
	protected String[] arrTitles = {"TID_HELP_GENERAL"};
	protected String[] arrDesc = {"TID_HELP_GENERAL_ANDROID"};

	public SubHelp1Screen()
	{
		loadFromFile("/help_view.lrs");
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_NEXT).setVisible(false);
		
		((UIStaticText)findByID(ID_STATIC_TITLE)).SetClipping(false);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setFontSize(40);
		
		((UIStaticText)findByID(ID_STATIC_TEXT)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_TEXT)).SetInteractive(true);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setFontSize(36);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setAlignment(17);
		m_nModalScreen = 1;
		
		UpdateTexts();
	}
	
	
	
	
	protected void UpdateTexts()
	{
		
		String szText;
		
		szText = ApplicationData.lp.getTranslatedString(Options.languageID, arrTitles[m_nCurrentIndex]);
		
		((UIStaticText)findByID(ID_STATIC_TITLE)).setText(szText);
		
		
		szText = ApplicationData.lp.getTranslatedString(Options.languageID, arrDesc[m_nCurrentIndex]);
		
		((UIStaticText)findByID(ID_STATIC_TEXT)).setText(szText);
		((UIStaticText)findByID(ID_STATIC_TEXT)).Scroll(-100000.0f);
		
		// Sets the arrows' starting visibility; onUpdate then hides the up arrow at the top and
		// the down arrow at the bottom.
		if (((UIStaticText)findByID(ID_STATIC_TEXT)).isScrollersNeeded())
		{
			findByID(ID_IMAGE_UP).setVisible(true);
			findByID(ID_IMAGE_DOWN).setVisible(true);
		}
		else
		{
			findByID(ID_IMAGE_UP).setVisible(false);
			findByID(ID_IMAGE_DOWN).setVisible(false);
		}
	}
	
	@Override
	public void onBack() {
		// Creates a HelpSelectionScreen parent when none exists, which also keeps getParent()
		// non-null for the animation call below.
		if(this.getParent() == null)
	    	this.setParent(new HelpSelectionScreen());
		
		SetNextScreen(null);
	    readyForClose = true;
		
		StartAnimationOut();
		getParent().StartAnimationIn();
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		
		boolean bProcessed = false;
		
		if (nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
			bProcessed = true;
			
		}
		else if (nID == ID_BUTTON_LEFT)
		{
			m_nCurrentIndex--;
			// Stepping below 0 wraps to the last entry, and the Right branch wraps past the end
			// back to 0.
			if (m_nCurrentIndex < 0)
				m_nCurrentIndex = arrTitles.length-1;
			UpdateTexts();
			bProcessed = true;
		}
		else if (nID == ID_BUTTON_RIGHT)
		{
			m_nCurrentIndex++;
			if (m_nCurrentIndex >= arrTitles.length)
				m_nCurrentIndex = 0;
			UpdateTexts();
			bProcessed = true;
		}
		
			
		return bProcessed;
	}
	
	@Override
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
		
		// Recomputed each frame after the base update, so the arrows track the text's current
		// scroll position.
		findByID(ID_IMAGE_UP).setVisible(!((UIStaticText)findByID(ID_STATIC_TEXT)).isScrollMin());
		findByID(ID_IMAGE_DOWN).setVisible(!((UIStaticText)findByID(ID_STATIC_TEXT)).isScrollMax());
	}
	
}
