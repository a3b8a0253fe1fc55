/*
 * Black full-screen loading screen that spreads the menu background load over several update
 * calls. Update 2 starts loading levelToLoad, update 4 runs three loading steps, and update 6
 * closes the screen and optionally queues the main menu. The back key and touches do nothing while
 * it runs.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.Options;

public class LoadingMenuScreen extends UIScreen {

	/**
	 * Static, so other code can point it at a different layout before the screen's updates reach
	 * the start of loading.
	 */
	public static String levelToLoad = "/menu_bg.lrs";
	int nTicker = 0;
	boolean m_bToMainMenu = true;

	public LoadingMenuScreen(boolean bToMainMenu) {
		loadFromFile("/loadinglevel_view.lrs");
		ApplicationData.setMainMenuMode();
		m_bToMainMenu = bToMainMenu;
		m_nModalScreen = 2;
	}

	@Override
	public void drawBackground() {

		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth,
				ApplicationData.screenHeight, 0f, 0f, 0f, 1);
		ApplicationData.getFontByID(0).SetSize(40);
		String str = ApplicationData.lp.getTranslatedString(Options.languageID,
				"TID_LOADING");
		ApplicationData.getFontByID(0).RenderString(
				str,
				240.0f,
				800.0f - 2
						* ApplicationData.defaultFont.GetHeight(),
				3);

	}

	@Override
	public void onBack() {
		
	}

	@Override
	public boolean onTouchUpAction(int nID) {

		return false;
	}

	@Override
	public void onUpdate(int timeMS) {

		// super.onUpdate is not called, so lifeTime is advanced here by hand.
		lifeTime += timeMS;
		// Counts update calls, not milliseconds. The schedule below depends on frame count,
		// however long each frame takes.
		nTicker++;

		ApplicationData.setMainMenuMode();

		if (readyForClose == false) {
			if (nTicker == 2) {
				ApplicationData.getGame().startLoading(levelToLoad);
			} else

			if (nTicker == 4) {
				ApplicationData.getGame().stepLoading(levelToLoad);
				ApplicationData.getGame().stepLoading(levelToLoad);
				ApplicationData.getGame().stepLoading(levelToLoad);
			} else if (nTicker == 6) {

				ApplicationData.setMainMenuMode();

				// When bToMainMenu is false, this class sets no next screen.
				if (m_bToMainMenu) {
					UIScreen.SetNextScreen(new MainMenuScreen());
				}
				readyForClose = true;
				StartTransitionOut();
				StartAnimationOut();

				setParent(null);

			}
		}

	}

}
