/*
 * Builds a modal help menu with four topic buttons and a back button, each topic button paired
 * with a static label whose text is looked up from the translation table in the constructor.
 * Touches arrive as element IDs in onTouchUpAction, which plays the menu sound and either hands
 * control to one of four sub-help screens or returns to the parent through onBack. Leaving always
 * sets readyForClose and starts the out animation. The general topic keeps this screen as the
 * child's parent, while the other three topics detach it first and also run the out transition.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class HelpSelectionScreen extends UIScreen {
	/**
	 * Button and label IDs come in pairs (2/3, 10/11, 20/21, 30/31) and must match the element IDs
	 * in the loaded layout file.
	 */
	protected static final int ID_BUTTON_GENERAL = 2;
	protected static final int ID_STATIC_GENERAL = 3;
	protected static final int ID_BUTTON_MODES = 10;
	protected static final int ID_STATIC_MODES = 11;
	protected static final int ID_BUTTON_BOOSTS = 20;
	protected static final int ID_STATIC_BOOSTS = 21;
	protected static final int ID_BUTTON_SPECIALS = 30;
	protected static final int ID_STATIC_SPECIALS = 31;
	protected static final int ID_BUTTON_BACK = 300;

	public HelpSelectionScreen() {
		
		loadFromFile("/help_selection_view.lrs");
		
		findByID(ID_BUTTON_GENERAL).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_MODES).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_BOOSTS).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_SPECIALS).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);

		m_nModalScreen = 1;

		// Each label is configured only if the layout provides it, so a missing label is skipped;
		// its text is fixed in the language selected when the screen is built and does not follow
		// later language changes.
		UIStaticText st = (UIStaticText) findByID(ID_STATIC_GENERAL);
		if (st != null) {

			st.setAlignment(3);
			st.SetFontID(0);
			st.setFontSize(35.0f);
			st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP_GENERAL"));
		}

		st = (UIStaticText) findByID(ID_STATIC_MODES);
		if (st != null) {
			st.setAlignment(3);
			st.SetFontID(0);
			st.setFontSize(35.0f);
			st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP_MODES"));
		}

		st = (UIStaticText) findByID(ID_STATIC_BOOSTS);
		if (st != null) {
			st.setAlignment(3);
			st.SetFontID(0);
			st.setFontSize(35.0f);
			st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP_BOOSTS"));
		}

		st = (UIStaticText) findByID(ID_STATIC_SPECIALS);
		if (st != null) {
			st.setAlignment(3);
			st.SetFontID(0);
			st.setFontSize(35.0f);
			st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP_SPECIAL"));
		}
	}

	public void drawBackground() {
		// Fills the whole screen with a colour whose top byte is 0x88 and whose lower bytes are
		// zero.
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88 << 24);
	}

	public void onBack() {
		// Creating a main menu as a fallback parent guarantees getParent() is non-null for
		// StartAnimationIn below; no successor is queued, and the parent is animated in instead.
		if(getParent() == null)setParent(new MainMenuScreen());
		SetNextScreen(null);

		readyForClose = true;
		StartAnimationOut();
		getParent().StartAnimationIn();
	}

	/**
	 * Returns true for each of the five handled IDs and false for any other, leaving unknown IDs
	 * to the caller.
	 */
	public boolean onTouchUpAction(int nID) {
		switch (nID) {
			case ID_BUTTON_GENERAL :
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
				SetNextScreen(new SubHelp1Screen());
				GetNextScreen().setParent(this);
				readyForClose = true;
				StartAnimationOut();
				break;
			case ID_BUTTON_MODES :
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
				// The menu is detached from its parent before the sub-screen is queued, unlike the
				// general topic, which makes itself the child's parent.
				setParent(null);
				SetNextScreen(new SubHelp2Screen());
				readyForClose = true;
				StartTransitionOut();
				StartAnimationOut();
				break;
			case ID_BUTTON_BOOSTS :
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
				setParent(null);
				SetNextScreen(new SubHelp3Screen());
				readyForClose = true;
				StartTransitionOut();
				StartAnimationOut();
				break;
			case ID_BUTTON_SPECIALS :
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
				setParent(null);
				SetNextScreen(new SubHelp4Screen());
				readyForClose = true;
				StartTransitionOut();
				StartAnimationOut();
				break;
			case ID_BUTTON_BACK :
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
				onBack();
				break;
			default :
				return false;
		}
		return true;

	}

}
