/*
 * First logo screen. The loaded layout sits on a white background and fades in from black. It
 * holds until lifeTime passes 2.5 seconds, then hands off to the next logo screen. A touch pushes
 * lifeTime past that limit so the next update leaves, and the back key quits the application.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.Options;

public class Logo0Screen extends UIScreen {

	public Logo0Screen() {
		loadFromFile("/logo_baltoro_view.lrs");
		SetTransition(eTransitionType_Black, eTransitionType_None, 300);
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
		// super.onUpdate just above advances lifeTime. readyForClose stops the hand-off from
		// repeating on later updates while the screen animates out.
		if (lifeTime > 2500) {
			if (readyForClose == false) {
				// If other audio is already playing, the game's music and sound options are both
				// switched off.
				if (ApplicationData.audioManager.isMusicActive()) {
					Options.MusicOnOff = false;
					Options.SoundOnOff = false;

				}
				
				UIScreen.SetNextScreen(new SplashScreen());
				UIScreen.SetNextScreen(new Logo1Screen());

				readyForClose = true;
				StartTransitionOut();
				StartAnimationOut();
			}
		}
	}

	@Override
	public void paint() {

		Graphic2D.SetColor(0xFFFFFFFF);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth,
				ApplicationData.screenHeight);
		drawControlls();
		drawTransition();
	}

	@Override
	public boolean keyTouchEvent(TouchCommand cmd) {
		// a touch skips the logo
		lifeTime += 3000;

		// Returning true consumes the touch.
		return true;

	}

}
