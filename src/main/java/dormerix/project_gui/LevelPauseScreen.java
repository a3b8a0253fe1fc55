/*
 * Modal pause overlay shown over a running level. Building it loads the pause layout and sets the
 * localized title, then records the engine's pause flag in m_bWasPause before forcing
 * CGEngine.m_bPause on. The level underneath keeps drawing under a translucent fill. Resume and
 * the back key clear the pause flag and reactivate the game, while the back and restart buttons
 * hand off to confirmation screens parented to this one. The music and sound check buttons write
 * straight into Options, and afterPause resyncs them from Options.
 */
package dormerix.project_gui;

import android.annotation.SuppressLint;
import android.media.AudioManager;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class LevelPauseScreen extends UIScreen {

	protected static final int ID_BUTTON_BACK = 40;
	protected static final int ID_BUTTON_RESTART = 50;
	protected static final int ID_BUTTON_RESUME = 60;
	protected static final int ID_CHECK_SOUND = 70;
	protected static final int ID_CHECK_MUSIC = 80;
	protected static final int ID_STATIC_TITLE = 15;

	public LevelPauseScreen() {
		loadFromFile("/pause_view.lrs");
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RESUME).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RESTART).SetChangeSizeOnSelect(1.2f);

		UIStaticText st = ((UIStaticText) findByID(ID_STATIC_TITLE));
		st.setFontSize(36);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID,
				"TID_PAUSE"));
		st.setAlignment(17);

		m_nModalScreen = 1;
		// The old flag has to be read before the next line overwrites it. Otherwise m_bWasPause
		// would always be true.
		m_bWasPause = CGEngine.m_bPause;
		CGEngine.m_bPause = true;
		// Keeps the parent screen visible behind the overlay that drawBackground fills.
		bDrawParent = true;
		// Called here so the check buttons match Options on first display, not only when focus
		// comes back from a child screen.
		afterPause();
	}

	@Override
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth,
				ApplicationData.screenHeight, 0x88000000);
	}

	@Override
	public void onFocusBack() {
		super.onFocusBack();
		// Coming back from a child screen, for example a declined quit confirmation, puts the
		// application back in game mode.
		ApplicationData.setGameMode();
	}

	@Override
	public void afterPause() {
		// Checked means muted. Music counts as on only when it is enabled and its volume is above
		// zero, so music that is enabled at volume 0 still shows checked.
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

	/**
	 * Engine pause state as it was at construction, before this screen forced it on.
	 */
	private boolean m_bWasPause;

	@Override
	public void onBack() {
		// There is no follow-up screen, so closing just uncovers the level.
		UIScreen.SetNextScreen(null);
		CGEngine.m_bGameActive = true;
		CGEngine.m_bPause = false;

		readyForClose = true;
		StartAnimationOut();
		if (m_bWasPause == false) {
			CGEngine.m_bPause = false;
		}

	}

	@Override
	public boolean onTouchUpAction(int nID) {

		if (nID == ID_BUTTON_BACK) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

			// The confirmation screen gets this screen as its parent, giving it this pause screen
			// to return to.
			UIScreen.SetNextScreen(new QuitLevelScreen());
			UIScreen.GetNextScreen().setParent(this);
			readyForClose = true;
			StartAnimationOut();

			return true;
		}
		if (nID == ID_BUTTON_RESTART) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

			UIScreen.SetNextScreen(new RestartLevelScreen());
			UIScreen.GetNextScreen().setParent(this);
			readyForClose = true;
			StartAnimationOut();
			return true;
		}
		if (nID == ID_BUTTON_RESUME) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			UIScreen.SetNextScreen(null);
			CGEngine.m_bGameActive = true;
			CGEngine.m_bPause = false;

			readyForClose = true;
			StartAnimationOut();
			if (m_bWasPause == false) {
				CGEngine.m_bPause = false;
			}
			return true;
		}
		return false;
	}

	@Override
	@SuppressLint("NewApi")
	public boolean onTouchDownAction(int nID) {
		if (nID == ID_CHECK_MUSIC) {
			// The check state read here is the state after the toggle, so a checked (muted)
			// button means the player is turning music off, and unchecked means on.
			if (((UICheckButton) findByID(ID_CHECK_MUSIC)).getCheck()) {
				Options.MusicOnOff = false;
				CGSoundSystem.StopMusic();
			} else {
				Options.MusicOnOff = true;
				// This test has to come before the volume is reset to 0.5 below, because that
				// assignment hides whether music had been at zero volume.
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
				// Turning sound on also restores a fixed volume of 0.5, so a previous volume of 0
				// cannot leave sound enabled but silent.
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

}
