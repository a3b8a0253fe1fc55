/*
 * Shows the lost-level result as a modal screen by reusing the career score layout, with the title
 * set to the translated loss text and the next button and three stars hidden. Building it stops
 * play by pausing the engine and marking the game inactive. Leaving through exit or back loads the
 * menu, while retry switches to main menu mode and loads a fresh game; both paths clear the pause
 * flag.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class LevelLostScreen extends UIScreen {
	protected static final int ID_IMAGE_STAR1 = 10;
	protected static final int ID_IMAGE_STAR2 = 11;
	protected static final int ID_IMAGE_STAR3 = 12;

	protected static final int ID_STATIC_TITLE = 15;

	protected static final int ID_BUTTON_EXIT = 40;
	protected static final int ID_BUTTON_RETRY = 50;
	protected static final int ID_BUTTON_NEXT = 60;
	protected boolean m_bEndOfCareer = false;
	public int m_nCurrentScore;

	public LevelLostScreen() {
		CGEngine.m_bPause = true;
		loadFromFile("/score_career_view.lrs");
		m_nModalScreen = 1;
		findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RETRY).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_NEXT).SetChangeSizeOnSelect(1.2f);

		((UIStaticText) findByID(ID_STATIC_TITLE)).setFontSize(36.0f);
		((UIStaticText) findByID(ID_STATIC_TITLE)).setAlignment(3);
		((UIStaticText) findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_RESULT_LOST"));


	
			// Both flags stay set until onBack or retry clears the pause.
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = true;
		
		// The parent is not drawn behind this screen; drawBackground's full-screen fill covers it
		// instead.
		bDrawParent = false;
	
		
		findByID(ID_BUTTON_NEXT).setVisible(false);
		findByID(ID_IMAGE_STAR1).setVisible(false);
		findByID(ID_IMAGE_STAR2).setVisible(false);
		findByID(ID_IMAGE_STAR3).setVisible(false);
		SetTransition(eTransitionType_None,eTransitionType_Black,300);	
		
	}

	@Override
	public void onUpdate(int deltaTimeInMs) {
		super.onUpdate(deltaTimeInMs);
	}

	@Override
	public void onFocusBack() {
		super.onFocusBack();
		// Regaining focus switches the application back to game mode.
		ApplicationData.setGameMode();
	}

	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88 << 24);
	}

	public void onBack() {

		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
		SetNextScreen(new LoadingMenuScreen(true));
		readyForClose = true;
		StartAnimationOut();
		StartTransitionOut();
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = false;
	}

	public boolean onTouchUpAction(int nID) {

		switch (nID) {

			case ID_BUTTON_EXIT :
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
				onBack();
				break;
			case ID_BUTTON_RETRY :
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
				ApplicationData.setMainMenuMode();
				CGEngine.m_bGameActive = false;
				CGEngine.m_bPause = false;
				
				// The parent is detached before LoadingScreen is queued; retry bypasses onBack and
				// so never queues LoadingMenuScreen.
				setParent(null);
				SetNextScreen(new LoadingScreen());
				readyForClose = true;
				StartTransitionOut();
				StartAnimationOut();
				break;
			
			default :
				return false;
		}
		return true;

	}

}
