/*
 * Asks whether to enable sound. Both answers lead to SplashScreen. Before leaving, both answers
 * call CGSoundSystemEnums.initialize() and free the splash texture if it is loaded. Yes turns
 * sound and music on at half volume and requests audio focus. No turns both off and stops the
 * music, and the back action also counts as No.
 */
package dormerix.project_gui;

import android.annotation.SuppressLint;
import android.media.AudioManager;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class SoundScreen extends UIScreen{
	protected static final int ID_STATIC_TEXT = 60;
	protected static final int ID_BUTTON_YES = 61;
	protected static final int ID_BUTTON_NO =  63;
	
	public SoundScreen(){
		
		loadFromFile("/sound_view.lrs");
		// The modal level here is 2, unlike the level pickers, which use 1.
		m_nModalScreen = 2;
		
		findByID(ID_BUTTON_YES).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_NO).SetChangeSizeOnSelect(1.2f);
		
		UIStaticText text = (UIStaticText) findByID(ID_STATIC_TEXT);
		text.setFontSize(40);
		text.setText(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_ENABLE_SOUND"));
		
		SetTransition(eTransitionType_Black, eTransitionType_Black, 300);
	}
	
	
	@Override
	public void onBack(){
		// The back action counts as declining sound.
		ButtonNo();
	}
	
	void ButtonNo(){
		// The sound enums are initialised on this path too, so later code finds them ready
		// whichever answer was chosen.
		CGSoundSystemEnums.initialize();
		Options.MusicOnOff = false;
		Options.SoundOnOff = false;
		CGSoundSystem.StopMusic();
		
		
		// The splash texture is freed only if FindTexture finds it, which guards the delete
		// against a missing texture.
		CGTexture pT = TextureManager.FindTexture("/menu/splash.png");
		if(pT != null){
			TextureManager.DeleteTexture(pT);
		}
		SetNextScreen(new SplashScreen());
		readyForClose = true;
		
		StartTransitionOut();
		StartAnimationOut();
	}
	
	@Override
	public void drawBackground(){
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0xFF000000);
	}
	
	
	@SuppressLint("NewApi")
	@Override
	public boolean onTouchUpAction(int nID) {
		boolean res = true;
		if (nID == ID_BUTTON_YES){
			
			CGSoundSystemEnums.initialize();
			Options.SoundOnOff = true;
			Options.MusicOnOff = true;
			// The music ID is reset to -1 only when the stored music volume was exactly 0. The
			// volume is then raised to 0.5 in any case.
			if(Options.MusicVolume == 0.0f)
				CGSoundSystem.musicID = -1;
			Options.MusicVolume = 0.5f;
			Options.SoundVolume = 0.5f;
			
			// Asks Android for lasting audio focus on the music stream, with no focus-change
			// listener passed.
			ApplicationData.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

			
			CGTexture pT = TextureManager.FindTexture("/menu/splash.png");
			if(pT != null){
				TextureManager.DeleteTexture(pT);
			}
			// The confirmation click is played after SoundOnOff has been switched on.
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			SetNextScreen(new SplashScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			
			
		}else if (nID == ID_BUTTON_NO){
			ButtonNo();
			
		}else 
			res = false;
		
		return res;
	}
}
