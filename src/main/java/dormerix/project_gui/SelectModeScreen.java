/*
 * Menu where the player picks story, survival or sequence play. The constructor loads the layout,
 * makes the four buttons grow when selected and fills the three labels with translated text. Each
 * mode button writes CGEngine.m_nGameMode and then queues a new screen. That screen is an info
 * popup when the career flag for that mode asks for one, and otherwise the mode's own selection
 * screen. Story keeps this screen as the next screen's parent, while survival and sequence clear
 * the parent and also start the transition out.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class SelectModeScreen extends UIScreen {
	protected static final int ID_BUTTON_BACK = 300;


	protected static final int ID_BUTTON_STORY = 10;
	protected static final int ID_BUTTON_SURVIVAL = 20;
	protected static final int ID_BUTTON_SEQUENCE = 30;
	
	protected static final int ID_STATIC_STORY = 11;
	protected static final int ID_STATIC_SURVIVAL = 21;
	protected static final int ID_STATIC_SEQUENCE = 31;
	
	public SelectModeScreen() {
		loadFromFile("/mode_select_view.lrs");
		findByID(ID_BUTTON_STORY).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_SURVIVAL).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_SEQUENCE).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
		m_nModalScreen = 1;
		
		UIStaticText st;
		// Labels missing from the layout are skipped.
		st = (UIStaticText) findByID(ID_STATIC_STORY);
		if(st != null){
			st.setAlignment(3);
			st.SetFontID(0);
			st.setFontSize(35);
			st.setText(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_STORY"));
		}
		st = (UIStaticText) findByID(ID_STATIC_SURVIVAL);
		if(st != null){
			st.setAlignment(3);
			st.SetFontID(0);
			st.setFontSize(35);
			st.setText(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_SURVIVAL"));
		}
		st = (UIStaticText) findByID(ID_STATIC_SEQUENCE);
		if(st != null){
			st.setAlignment(3);
			st.SetFontID(0);
			st.setFontSize(35);
			st.setText(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_SEQUENCE"));
		}
		
	}

	@Override
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	@Override
	public void onBack() {
		// Falls back to a new main menu when no parent was set, so getParent() below is never
		// null.
		if( getParent() == null )
			setParent( new MainMenuScreen() );
		
		// A null next screen hands control back to the parent, which animates in.
		UIScreen.SetNextScreen( null );

		readyForClose = true;
		StartAnimationOut();

		getParent().StartAnimationIn();
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		if(nID == ID_BUTTON_STORY) {
			CGSoundSystem.Play( CGSoundSystemEnums.eMenu1, false );
			CGEngine.m_nGameMode = CGEngine.eGameMode_Story;
			if( CGUserCareer.isStoryPopupInfoOn ){
				UIScreen.SetNextScreen(new PopupInfoScreen(PopupInfoScreen.STORY_GAMEPLAY_DESCRIPTION));
			} else {
				UIScreen.SetNextScreen( new SelectWorldScreen() );
			}
			// Story keeps this screen as parent and animates out without the black transition.
			UIScreen.GetNextScreen().setParent( this );
			readyForClose = true;
			StartAnimationOut();
			return true;
		} else if(nID == ID_BUTTON_SURVIVAL) {
			CGSoundSystem.Play( CGSoundSystemEnums.eMenu1, false );
			CGEngine.m_nGameMode = CGEngine.eGameMode_Survival;
			if( CGUserCareer.isSurviPopupInfoOn ){
				UIScreen.SetNextScreen(new PopupInfoScreen(PopupInfoScreen.SURVI_GAMEPLAY_DESCRIPTION));
			} else {
				UIScreen.SetNextScreen( new SelectSurvivalLevel() );
			}
			// Survival and sequence drop the parent; SelectSequenceLevel's onBack builds its own
			// new mode screen to return to.
			setParent( null );

			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			return true;
		} else if(nID == ID_BUTTON_SEQUENCE) {
			CGSoundSystem.Play( CGSoundSystemEnums.eMenu1, false );
			CGEngine.m_nGameMode = CGEngine.eGameMode_Sequence;
			
			setParent( null );
			
			if( CGUserCareer.isSequencePopupInfoOn ){
				UIScreen.SetNextScreen(new PopupInfoScreen(PopupInfoScreen.SEQUENCE_GAMEPLAY_DESCRIPTION));
			} else {
				UIScreen.SetNextScreen( new SelectSequenceLevel()  );
			}

			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			return true;
		} else if (nID == ID_BUTTON_BACK) {
			CGSoundSystem.Play( CGSoundSystemEnums.eMenu1, false );

			onBack();
			return true;
		}

		return false;
	}
}
