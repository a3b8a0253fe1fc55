/*
 * Second logo screen, drawn on black and fading out to black after 2.5 seconds of lifeTime. If no
 * language has been chosen yet, it goes to the language picker. Otherwise it loads the languages
 * and goes to the splash screen when other audio is playing, or to the sound choice screen when it
 * is not. The configuration is saved on every path out.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class Logo1Screen extends UIScreen {

	public Logo1Screen() {
		loadFromFile("/logo_365games_view.lrs");
		SetTransition(eTransitionType_None, eTransitionType_Black, 500);
		m_nModalScreen = 2;
	}

	@Override
	public void onBack() {

		ApplicationData.quitApp();
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		return false;
	}

	@Override
	public void onUpdate(int timeMS) {
		super.onUpdate(timeMS);
		if (lifeTime > 2500) {
			if (readyForClose == false) {
				// Languages are loaded only on this branch; the path to LanguageScreen does not
				// call loadLanguages here.
				if(Options.isLanguageSelected){
					ApplicationData.loadLanguages();
					if (ApplicationData.audioManager.isMusicActive()) {
										
						// The sound enums are initialized only on the branch that skips
						// SoundScreen.
						CGSoundSystemEnums.initialize();
						UIScreen.SetNextScreen(new SplashScreen());

					} else {
						UIScreen.SetNextScreen(new SoundScreen());
					}
				}else{
					UIScreen.SetNextScreen(new LanguageScreen());
				}
				Options.writeConfigurationToStore();
				readyForClose = true;
				StartTransitionOut();
				StartAnimationOut();
			}
		}
		
	}

	@Override
	public void paint() {

		Graphic2D.SetColor(0);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth,
				ApplicationData.screenHeight);
		drawControlls();
		drawTransition();
	}

	@Override
	public boolean keyTouchEvent(TouchCommand cmd) {
		// a touch skips the logo
		lifeTime += 3000;

		// One touch adds 3000 ms, so the next update sees lifeTime above 2500 even if the screen
		// has just opened.
		return true;

	}

}
