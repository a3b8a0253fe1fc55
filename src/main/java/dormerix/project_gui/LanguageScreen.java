/*
 * Lets the player choose one of six languages. Each button stores its index in Options.languageID,
 * reloads the language data and records that a language was chosen. It then moves on to the splash
 * screen when music is already active, or to the sound setup screen otherwise. The six cases
 * differ only in the index they store.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class LanguageScreen extends UIScreen {

	/**
	 * IDs must stay consecutive from 100 to 105, because the constructor loops over that range and
	 * each button maps to language index ID minus 100.
	 */
	protected static final int ID_BUTTON_LANGUAGE1 = 100;
	protected static final int ID_BUTTON_LANGUAGE2 = 101;
	protected static final int ID_BUTTON_LANGUAGE3 = 102;
	protected static final int ID_BUTTON_LANGUAGE4 = 103;
	protected static final int ID_BUTTON_LANGUAGE5 = 104;
	protected static final int ID_BUTTON_LANGUAGE6 = 105;

	public LanguageScreen() 
	{
		loadFromFile("/language_view.lrs");
		SetTransition(eTransitionType_None,eTransitionType_Black,200);	
		for(int i=ID_BUTTON_LANGUAGE1;i<=ID_BUTTON_LANGUAGE6;i++){
			findByID(i).SetChangeSizeOnSelect(1.2f);			
		}	
		m_nModalScreen = 2;
	}

	/**
	 * Returns true for the six language IDs and false for any other.
	 */
	public boolean onTouchUpAction(int nID) {
		
		switch( nID )
		{
		case ID_BUTTON_LANGUAGE1:
			
			// languageID is assigned before loadLanguages runs; the first button stores 0 and the
			// sixth stores 5.
			Options.languageID = 0;
			ApplicationData.loadLanguages();
		
			Options.isLanguageSelected = true;
			// Sound enums are initialised only on the path that skips the sound screen; on the
			// other path, SoundScreen is queued instead.
			if (ApplicationData.audioManager.isMusicActive()) {
				CGSoundSystemEnums.initialize();
				SetNextScreen(new SplashScreen());
			} else SetNextScreen(new SoundScreen());
			// The close flag, transition and animation start only after the next screen has been
			// queued.
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		break;

		case ID_BUTTON_LANGUAGE2:
			
			Options.languageID = 1;
			ApplicationData.loadLanguages();
			Options.isLanguageSelected = true;
			if (ApplicationData.audioManager.isMusicActive()) {
				CGSoundSystemEnums.initialize();
				SetNextScreen(new SplashScreen());
			} else SetNextScreen(new SoundScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		break;
		
		case ID_BUTTON_LANGUAGE3:
			
			Options.languageID = 2;
			ApplicationData.loadLanguages();
			Options.isLanguageSelected = true;
			if (ApplicationData.audioManager.isMusicActive()) {
				CGSoundSystemEnums.initialize();
				SetNextScreen(new SplashScreen());
			} else SetNextScreen(new SoundScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		break;
		
		case ID_BUTTON_LANGUAGE4:
			
			Options.languageID = 3;
			ApplicationData.loadLanguages();
			Options.isLanguageSelected = true;
			if (ApplicationData.audioManager.isMusicActive()) {
				CGSoundSystemEnums.initialize();
				SetNextScreen(new SplashScreen());
			} else SetNextScreen(new SoundScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		break;
	
		case ID_BUTTON_LANGUAGE5:
			
			Options.languageID = 4;
			ApplicationData.loadLanguages();
			Options.isLanguageSelected = true;
			if (ApplicationData.audioManager.isMusicActive()) {
				CGSoundSystemEnums.initialize();
				SetNextScreen(new SplashScreen());
			} else SetNextScreen(new SoundScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		break;
		
		case ID_BUTTON_LANGUAGE6:
			
			Options.languageID = 5;
			ApplicationData.loadLanguages();
			Options.isLanguageSelected = true;
			if (ApplicationData.audioManager.isMusicActive()) {
				CGSoundSystemEnums.initialize();
				SetNextScreen(new SplashScreen());
			} else SetNextScreen(new SoundScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();

		break;

		default:
			return false;
		}
		
		return true;
	}
}
