/*
 * Main menu with play, achievements, help, options and exit buttons. Each press plays the menu
 * click, queues the target screen with this menu as its parent, marks this screen for closing and
 * starts its out animation and transition. Play opens the story tutorial while the career flag is
 * set, and mode selection otherwise. The back key only minimizes the app; the exit button goes
 * through Back to a quit confirmation. External method 1000 opens the console.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;

/**
 * The Class MainMenuScreen.
 */
public class MainMenuScreen extends UIScreen {

	/**
	 * Control IDs looked up with findByID in the layout loaded from main_menu_view.lrs.
	 */
	protected static final int ID_BUTTON_PLAY = 60;
	protected static final int ID_BUTTON_ACHIEVEMENTS = 63;
	protected static final int ID_BUTTON_HELP = 62;
	protected static final int ID_BUTTON_OPTIONS = 61;

	protected static final int ID_BUTTON_EXIT = 64;

	/**
	 * Instantiates a new main menu screen.
	 */
	public MainMenuScreen() {
		loadFromFile("/main_menu_view.lrs");
		findByID(ID_BUTTON_PLAY).SetChangeSizeOnSelect(1.2f);

		findByID(ID_BUTTON_ACHIEVEMENTS).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_HELP).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_OPTIONS).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);

		// Runs on every construction of the menu, after its layout has been loaded.
		TextureManager.ClearTextures();
		m_nModalScreen = 1;

		SetTransition(eTransitionType_Black, eTransitionType_None, 200);

	}

	/**
	 * Draw background.
	 */
	@Override
	public void drawBackground() {

		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth,
				ApplicationData.screenHeight, 0x88000000);

	}

	/**
	 * On back.
	 */
	@Override
	public void onBack() {
		// The system back key only minimizes the app; quitting needs the exit button and its
		// confirmation.
		ApplicationData.MinimizeApp();

	}

	/**
	 * Back.
	 */
	public void Back() {
		// Opens the quit confirmation with this menu as its parent. Unlike the other buttons, no
		// transition is started here, only the out animation.
		UIScreen.SetNextScreen(new AbortAppScreen());
		UIScreen.GetNextScreen().setParent(this);
		readyForClose = true;
		StartAnimationOut();

	}

	@Override
	public void onUpdate(int deltaTimeInMs) {
		super.onUpdate(deltaTimeInMs);
	}

	/*
	 * (non-Javadoc)
	 * @see dormerix.core_gui.UIScreen#onTouchUpAction(int)
	 */
	@Override
	public boolean onTouchUpAction(int nID) {

		if (nID == ID_BUTTON_PLAY) {

			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			// Checked on every press, so the tutorial keeps opening for as long as this flag stays
			// set.
			if (CGUserCareer.isStoryTutorialOn) {
				UIScreen.SetNextScreen(new TutorialFirstScreen());
			} else {
				UIScreen.SetNextScreen(new SelectModeScreen());
			}
			// The parent link gives the opened screen the menu to return to.
			UIScreen.GetNextScreen().setParent(this);
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			return true;
		}
		if (nID == ID_BUTTON_ACHIEVEMENTS) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			UIScreen.SetNextScreen(new AchievementsScreen());
			UIScreen.GetNextScreen().setParent(this);
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();

			return true;
		}
		if (nID == ID_BUTTON_HELP) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			UIScreen.SetNextScreen(new HelpSelectionScreen());
			UIScreen.GetNextScreen().setParent(this);
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();

			return true;
		}
		if (nID == ID_BUTTON_OPTIONS) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

			UIScreen.SetNextScreen(new OptionsScreen());
			UIScreen.GetNextScreen().setParent(this);
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();

			return true;
		}
		if (nID == ID_BUTTON_EXIT) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			// Exit goes through Back, not onBack, because onBack would only minimize.
			Back();

			return true;
		}

		return false;
	}

	@Override
	public void onExternalMethod(int externalMethodID) {
		// 1000 opens the console
		if (externalMethodID == 1000) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			UIScreen.SetNextScreen(new ConsoleScreen());
			UIScreen.GetNextScreen().setParent(this);
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		}
	}
}
