/*
 * Settings screen with about, reset and back buttons plus music and sound check buttons that write
 * directly into Options. The constructor localizes the two labels and calls afterPause so the
 * checks reflect the current settings. About and reset open child screens parented to this one.
 * The back button and the back key close the screen and restart the parent's in animation, so the
 * screen needs a parent to be set.
 */
package dormerix.project_gui;

import android.annotation.SuppressLint;
import android.media.AudioManager;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class OptionsScreen extends UIScreen {

	/**
	 * Control IDs looked up with findByID in the layout loaded from settings_view.lrs.
	 */
	protected static final int ID_BUTTON_BACK = 300;

	protected static final int ID_BUTTON_ABOUT = 10;
	protected static final int ID_STATIC_ABOUT = 11;

	protected static final int ID_BUTTON_RESET = 20;
	protected static final int ID_STATIC_RESET = 21;
	protected static final int ID_CHECK_MUSIC = 30;
	protected static final int ID_CHECK_SOUND = 40;

	public OptionsScreen() {
		loadFromFile("/settings_view.lrs");
		findByID(ID_BUTTON_ABOUT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RESET).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);

		((UIStaticText) findByID(ID_STATIC_ABOUT)).setFontSize(40);
		((UIStaticText) findByID(ID_STATIC_ABOUT))
				.setText(ApplicationData.lp.getTranslatedString(
						Options.languageID, "TID_CREDITS"));

		((UIStaticText) findByID(ID_STATIC_RESET)).setFontSize(40);
		((UIStaticText) findByID(ID_STATIC_RESET))
				.setText(ApplicationData.lp.getTranslatedString(
						Options.languageID, "TID_RESETGAME"));

		m_nModalScreen = 1;
		afterPause();
	}

	@Override
	public void afterPause() {
		// A check means muted. Music counts as on only when it is enabled and its volume is above
		// zero; the same rule applies to sound below.
		if (Options.MusicOnOff == true && Options.MusicVolume > 0) {
			((UICheckButton) findByID(ID_CHECK_MUSIC)).setCheck(false);
		} else {
			((UICheckButton) findByID(ID_CHECK_MUSIC)).setCheck(true);

		}
		if (Options.SoundOnOff == true && Options.SoundVolume > 0) {
			((UICheckButton) findByID(ID_CHECK_SOUND)).setCheck(false);
		} else {
			((UICheckButton) findByID(ID_CHECK_SOUND)).setCheck(true);

		}

	}

	@Override
	public void drawBackground() {

		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth,
				ApplicationData.screenHeight, 0xFF000000 & 0x88FFFFFF);
	}

	@Override
	public void onUpdate(int timeMS) {
		super.onUpdate(timeMS);

	}

	@Override
	public void onBack() {
		// No next screen is set, so closing leads back to the parent.
		UIScreen.SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		StartTransitionOut();
		// Needs a parent to be set; MainMenuScreen calls setParent before this screen is shown.
		getParent().StartAnimationIn();
	}

	@Override
	@SuppressLint("NewApi")
	public boolean onTouchDownAction(int nID) {
		if (nID == ID_CHECK_MUSIC) {
			// The state read is after the toggle: checked means music is being switched off,
			// unchecked means on.
			if (((UICheckButton) findByID(ID_CHECK_MUSIC)).getCheck()) {
				Options.MusicOnOff = false;
				CGSoundSystem.StopMusic();
			} else {
				Options.MusicOnOff = true;
				// This test has to come before the volume is forced to 0.5, because after that a
				// zero volume can no longer be detected.
				if (Options.MusicVolume == 0) {
					CGSoundSystem.musicID = -1;
				}
				Options.MusicVolume = 0.5f;
				ApplicationData.audioManager.requestAudioFocus(null,
						AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN);
				ApplicationData.PlayMusicMenu();

			}
			return true;
		} else if (nID == ID_CHECK_SOUND) {
			if (((UICheckButton) findByID(ID_CHECK_SOUND)).getCheck()) {
				Options.SoundOnOff = false;

			} else {
				// Enabling sound also resets its volume to 0.5, so a sound that is enabled but at
				// zero volume cannot stay silent.
				Options.SoundVolume = 0.5f;
				Options.SoundOnOff = true;
				ApplicationData.audioManager.requestAudioFocus(null,
						AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN);
			}
			return true;

		}

		return false;

	}

	@Override
	public boolean onTouchUpAction(int nID) {

		if (nID == ID_BUTTON_ABOUT) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			UIScreen.SetNextScreen(new AboutScreen());
			// The child screen gets this screen as its parent to return to; the reset branch below
			// does the same.
			UIScreen.GetNextScreen().setParent(this);
			readyForClose = true;
			StartAnimationOut();
			StartTransitionOut();

			return true;
		}

		if (nID == ID_BUTTON_RESET) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			UIScreen.SetNextScreen(new ResetAppScreen());
			UIScreen.GetNextScreen().setParent(this);
			readyForClose = true;
			StartAnimationOut();
			StartTransitionOut();
			return true;
		}
		if (nID == ID_BUTTON_BACK) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			// The back button shares onBack with the system back key, so both close the screen in
			// the same way.
			onBack();
			return true;
		}

		return false;
	}
}
