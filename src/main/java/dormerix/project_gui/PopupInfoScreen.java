/*
 * Shows a modal help popup that pages through nine localized title and description pairs, picked
 * by one index into two parallel key arrays. The constructor loads the layout, styles the title
 * and scrolling text, then calls UpdateTexts, which each page change repeats to refresh the texts,
 * reset the scroll and set the NEXT and arrow visibility. LEFT and RIGHT wrap the index around
 * arrTitles, BACK swaps in a selection screen chosen from the index, and NEXT leaves for a mode's
 * selection screen. onUpdate then adjusts the scroll arrows every frame.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class PopupInfoScreen extends UIScreen
{
	/**
	 * infoID indexes arrTitles and arrDesc directly with no range check, so it must be one of the
	 * constants 0 to 8 below.
	 */
	public PopupInfoScreen(int infoID)
	{
		// The layout must be loaded first, since every findByID call below looks up a widget from
		// it.
		loadFromFile("/help_view.lrs");
		m_nCurrentIndex = infoID;
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		((UIStaticText)findByID(ID_STATIC_TITLE)).SetClipping(false);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setFontSize(40.0f);
		((UIStaticText)findByID(ID_STATIC_TEXT)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_TEXT)).SetInteractive(true);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setFontSize(36.0f);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setAlignment(17);
		m_nModalScreen = 1;
		
		// Runs after the styling calls, so the first page is filled with the same text settings as
		// every later page.
		UpdateTexts();
	}
	/**
	 * Both keys for the current index are translated into Options.languageID and set on the title
	 * and body.
	 */
	protected void UpdateTexts()
	{
		String szText = ApplicationData.lp.getTranslatedString(Options.languageID, arrTitles[m_nCurrentIndex]);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setText(szText);
		
		// The large negative Scroll call puts a newly shown page back at the start of its text.
		szText = ApplicationData.lp.getTranslatedString(Options.languageID, arrDesc[m_nCurrentIndex]);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setText(szText);
		((UIStaticText)findByID(ID_STATIC_TEXT)).Scroll(-100000.0f);
		// Only the three gameplay descriptions lead on to a selection screen, so NEXT is shown for
		// indices 0, 1 and 2 alone; it follows the page, so paging onto an unlock hint hides it.
		if (m_nCurrentIndex == SEQUENCE_GAMEPLAY_DESCRIPTION || m_nCurrentIndex == STORY_GAMEPLAY_DESCRIPTION || m_nCurrentIndex == SURVI_GAMEPLAY_DESCRIPTION)
			findByID(ID_BUTTON_NEXT).setVisible(true);
		else
			findByID(ID_BUTTON_NEXT).setVisible(false);
		// The arrows are shown only when the text overflows its box; onUpdate refines them per
		// frame afterwards.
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
	/**
	 * Unlock hint pages 3 to 8 return to their own mode's selection screen, and pages 0 to 2 go to
	 * SelectModeScreen; the parent is always replaced by a newly built screen.
	 */
	public void onBack()
	{
		if (m_nCurrentIndex==STORY_WORLD2_HOWTO_UNLOCK || m_nCurrentIndex==STORY_WORLD3_HOWTO_UNLOCK)
			setParent(new SelectWorldScreen());
		else
			if (m_nCurrentIndex==SURVI_WORLD2_HOWTO_UNLOCK || m_nCurrentIndex==SURVI_WORLD3_HOWTO_UNLOCK)
				setParent(new SelectSurvivalLevel());
			else
				if (m_nCurrentIndex==SEQUENCE_WORLD2_HOWTO_UNLOCK || m_nCurrentIndex==SEQUENCE_WORLD3_HOWTO_UNLOCK)
					setParent(new SelectSequenceLevel());
				else
					setParent(new SelectModeScreen());
		
		// empty next screen and start transition out
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		// start animation in in parent
		getParent().StartAnimationIn();
	}
	public boolean onTouchUpAction(int nID)
	{
		if (nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1,false);
			onBack();
			return true;
		}
		if (nID==ID_BUTTON_LEFT)
		{
			// Wraps around, e.g. LEFT on page 0 gives 8, which is arrTitles.length-1.
			m_nCurrentIndex--;
			if (m_nCurrentIndex<0)
				m_nCurrentIndex=arrTitles.length-1;
			UpdateTexts();
			return true;
		}
		if (nID==ID_BUTTON_RIGHT)
		{
			// RIGHT on page 8 reaches 9, which equals the array length, so it wraps to 0.
			m_nCurrentIndex++;
			if (m_nCurrentIndex>=arrTitles.length)
				m_nCurrentIndex=0;
			UpdateTexts();
			return true;
		}
		if (nID==ID_BUTTON_NEXT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1,false);
			// Only pages 0 to 2 set a next screen here, and GetNextScreen below needs one; NEXT is
			// only made visible on those pages.
			if (m_nCurrentIndex==STORY_GAMEPLAY_DESCRIPTION)
			{
				// Clears this mode's popup flag in the career before opening the mode's selection
				// screen.
				CGUserCareer.isStoryPopupInfoOn=false;
				SetNextScreen(new SelectWorldScreen());
			}
			else
				if (m_nCurrentIndex==SURVI_GAMEPLAY_DESCRIPTION)
				{
					CGUserCareer.isSurviPopupInfoOn=false;
					SetNextScreen(new SelectSurvivalLevel());
				}
				else
					if (m_nCurrentIndex==SEQUENCE_GAMEPLAY_DESCRIPTION)
					{
						CGUserCareer.isSequencePopupInfoOn=false;
						SetNextScreen(new SelectSequenceLevel());
					}
			// The popup becomes the new screen's parent, and unlike BACK, NEXT also starts a
			// transition out.
			GetNextScreen().setParent(this);
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			return true;
		}
		
		return false;
	}
	
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
		// Each frame the up arrow hides at the top of the text and the down arrow at the bottom,
		// overriding what UpdateTexts set.
		findByID(ID_IMAGE_UP).setVisible(!((UIStaticText)findByID(ID_STATIC_TEXT)).isScrollMin());
		findByID(ID_IMAGE_DOWN).setVisible(!((UIStaticText)findByID(ID_STATIC_TEXT)).isScrollMax());
		
	}
	/**
	 * Page indices, which must match the order of entries in arrTitles and arrDesc.
	 */
	final static public int SURVI_GAMEPLAY_DESCRIPTION=1;
	final static public int STORY_GAMEPLAY_DESCRIPTION=0;
	final static public int SEQUENCE_GAMEPLAY_DESCRIPTION=2;
	final static public int STORY_WORLD2_HOWTO_UNLOCK=3;
	final static public int STORY_WORLD3_HOWTO_UNLOCK=4;
	final static public int SURVI_WORLD2_HOWTO_UNLOCK=5;
	final static public int SURVI_WORLD3_HOWTO_UNLOCK=6;
	final static public int SEQUENCE_WORLD2_HOWTO_UNLOCK=7;
	final static public int SEQUENCE_WORLD3_HOWTO_UNLOCK=8;
	protected int m_nCurrentIndex=0;
	/**
	 * Three mode headers followed by six entries sharing one locked header; its length of 9 is the
	 * paging wrap bound.
	 */
	protected String[] arrTitles={"TID_HELP_MODES_HEADER_1","TID_HELP_MODES_HEADER_2","TID_HELP_MODES_HEADER_3"
					   ,"TID_HELP_MODES_HEADER_LOCKED","TID_HELP_MODES_HEADER_LOCKED","TID_HELP_MODES_HEADER_LOCKED","TID_HELP_MODES_HEADER_LOCKED","TID_HELP_MODES_HEADER_LOCKED","TID_HELP_MODES_HEADER_LOCKED",};
	/**
	 * Parallel to arrTitles and needs the same length, since both are read at the same index.
	 */
	protected String[] arrDesc={"TID_INFO_STORY","TID_INFO_SURVI","TID_INFO_SEQUENCE","TID_INFO_STORY_W2_UNLOCK","TID_INFO_STORY_W3_UNLOCK",
					  "TID_INFO_SURVI_W2_UNLOCK","TID_INFO_SURVI_W3_UNLOCK","TID_INFO_SEQ_W2_UNLOCK","TID_INFO_SEQ_W3_UNLOCK"};
	// static text ids
	protected final static int ID_STATIC_TEXT						= 11;
	protected final static int ID_STATIC_TITLE						= 12;
	protected final static int ID_IMAGE_POINT1						= 20;
	protected final static int ID_IMAGE_POINT2						= 21;
	protected final static int ID_IMAGE_POINT3						= 22;
	protected final static int ID_IMAGE_POINT4						= 23;
	// image ids
	protected final static int ID_IMAGE_UP	           				= 70;
	protected final static int ID_IMAGE_DOWN   	           			= 71;
	
	
	/**
	 * Widget IDs here must match those in the loaded layout file.
	 */
	protected final static int ID_BUTTON_BACK                       = 300;
	protected final static int ID_BUTTON_NEXT                       = 310;
	protected final static int ID_BUTTON_LEFT                       = 40;
	protected final static int ID_BUTTON_RIGHT                      = 50;
	
	
}
