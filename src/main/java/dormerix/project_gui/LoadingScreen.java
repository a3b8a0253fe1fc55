/*
 * Level loading screen. It resets the camera to the origin and draws a black screen with localized
 * loading text. It then drives the game's loader by update count: loading starts at update 2, four
 * steps run at update 4, and loading finishes at update 6. At that point the screen closes without
 * setting a next screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.system.Options;

public class LoadingScreen extends UIScreen {

	int nTicker = 0;

	public LoadingScreen() {
		loadFromFile("/loadinglevel_view.lrs");
		ApplicationData.setMainMenuMode();
		CGEngine.m_fCameraPosX = 0.0f;
		CGEngine.m_fCameraPosY = 0.0f;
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

		// Builds the resource name from the current world; for example, world 3 gives
		// "level_3.lrs". The field is set only here, so at least one draw must happen before
		// update 2 passes it to startLoading.
		levelToLoad = "level_" + CGEngine.m_nCurrentWorld + ".lrs";
	}

	@Override
	public void onBack() {
	}

	@Override
	public boolean onTouchUpAction(int nID) {

		return false;
	}

	/**
	 * Stays null until drawBackground first runs.
	 */
	private String levelToLoad = null;

	@Override
	public void onUpdate(int timeMS) {

		lifeTime += timeMS;
		nTicker++;
		if (readyForClose == false) {
			if (nTicker == 2) {
				ApplicationData.getGame().startLoading(levelToLoad);
			} else

			if (nTicker == 4) {
				ApplicationData.getGame().stepLoading(levelToLoad);
				ApplicationData.getGame().stepLoading(levelToLoad);
				ApplicationData.getGame().stepLoading(levelToLoad);
				ApplicationData.getGame().stepLoading(levelToLoad);
			} else if (nTicker == 6) {
				// endLoading runs in the same update that marks the screen for closing.
				ApplicationData.getGame().endLoading(levelToLoad);
				readyForClose = true;
				StartTransitionOut();
				StartAnimationOut();

				setParent(null);

			}
		}

	}

}
