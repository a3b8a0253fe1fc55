/*
 * First tutorial page: a translated text box over an image that cycles through seven frames while
 * the screen is alive. onUpdate picks the frame from the screen's lifetime. Back returns toward
 * the main menu, and Next turns the story tutorial off and moves on to mode selection.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class TutorialFirstScreen extends UIScreen {
	protected static final int ID_IMAGE = 800;

	// Common IDs for all GUI elements
	protected static final int ID_BUTTON_BACK = 103;
	protected static final int ID_BUTTON_NEXT = 104;
	protected static final int ID_STATIC_TEXT = 200;

	private int m_nFrame = 0;

	CGTexture firstTutorialFrames[] = new CGTexture[7];

	public TutorialFirstScreen() {
		this.loadFromFile("/tutorial1_view.lrs");

		// central text box
		((UIStaticText) this.findByID(ID_STATIC_TEXT)).setFontSize(40);
		((UIStaticText) this.findByID(ID_STATIC_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUT_SCREEN_1"));
		((UIStaticText) this.findByID(ID_STATIC_TEXT)).SetClipping(true);
		((UIStaticText) this.findByID(ID_STATIC_TEXT)).SetInteractive(true);
		((UIStaticText) this.findByID(ID_STATIC_TEXT)).setAlignment( 17 );
	}

	public void onUpdate(int deltaTimeInMs) {
		super.onUpdate(deltaTimeInMs);

		// Each frame lasts 400 lifetime units and the count wraps after seven. A lifetime of 1000
		// gives 2, texture tut1_3; 3000 gives 7, which wraps to 0, texture tut1_1.
		m_nFrame = ((int) (this.getLifeTime())) / 400;
		m_nFrame %= 7;
		
		UIImage img = (UIImage) this.findByID(ID_IMAGE);
		// The texture is set by path on every update, even when the frame has not changed; paths
		// run from tut1_1 to tut1_7.
		img.setTexture("/menu/tutorial/tut1_" + (m_nFrame + 1) + ".png");
	}
	

	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	public void onBack() {
		// MainMenuScreen becomes the parent only when none was set.
		if (this.getParent() == null) this.setParent(new MainMenuScreen());
		SetNextScreen(null);
		readyForClose = true;
	}

	public boolean onTouchUpAction(int nID) {
		boolean bRetVal = false;
		if (nID == ID_BUTTON_BACK) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			bRetVal = true;
			this.onBack();
		} else if (nID == ID_BUTTON_NEXT) {
			// Clearing the static career flag is this path's only state change; unlike Back, no
			// sound plays.
			CGUserCareer.isStoryTutorialOn = false;
			
			SetNextScreen(new SelectModeScreen());
			// The SelectModeScreen takes over this screen's parent rather than this screen, so
			// this tutorial page is left out of the chain of parents.
			GetNextScreen().setParent(this.getParent());
			readyForClose = true;
			bRetVal = true;
		}
		return bRetVal;
	}
}
