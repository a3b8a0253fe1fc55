/*
 * Screen for the three sequence challenges, each with a fixed jewel colour count and move limit:
 * 5/30, 6/60 and 7/120. The constructor writes those limits and the best scores into labels. It
 * locks the second challenge until the career adventure level reaches 15 and the third until it
 * reaches 30, showing lock buttons that open unlock hints instead. Choosing an open challenge
 * writes the move limit, colour count and world into global CGEngine, CGJewel and CGBoard state,
 * then queues the loading screen with this screen as parent.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGBoard;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGJewel;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class SelectSequenceLevel extends UIScreen {
	protected static final int ID_BUTTON_BACK = 300;

	protected static final int ID_ST_HEADER = 51; 
	
	protected static final int ID_BUTTON_SEQUENCE1 = 110;
	protected static final int ID_BUTTON_SEQUENCE2 = 111;
	protected static final int ID_BUTTON_SEQUENCE3 = 112;
	
	protected static final int ID_ST_SEQUENCE_WINDOW_1_1 = 130;
	protected static final int ID_ST_SEQUENCE_WINDOW_1_2 = 131;
	
	protected static final int ID_ST_SEQUENCE_WINDOW_2_1 = 140;
	protected static final int ID_ST_SEQUENCE_WINDOW_2_2 = 141;

	protected static final int ID_ST_SEQUENCE_WINDOW_3_1 = 150;
	protected static final int ID_ST_SEQUENCE_WINDOW_3_2 = 151;
	
	protected static final int ID_ST_SEQUENCE_SCORE_1 = 120;
	protected static final int ID_ST_SEQUENCE_SCORE_2 = 121;
	protected static final int ID_ST_SEQUENCE_SCORE_3 = 122;
	
	/**
	 * Hidden by default and made visible only over a locked challenge.
	 */
	protected static final int ID_BUTTON_WORLD2_LOCKED = 251;
	protected static final int ID_BUTTON_WORLD3_LOCKED = 252;
	
	public SelectSequenceLevel() {
		loadFromFile("/sequence_view.lrs");
		findByID(ID_BUTTON_SEQUENCE1).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_SEQUENCE2).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_SEQUENCE3).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_WORLD2_LOCKED).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_WORLD3_LOCKED).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		
		findByID(ID_BUTTON_WORLD2_LOCKED).setVisible(false);
		findByID(ID_BUTTON_WORLD3_LOCKED).setVisible(false);
		m_nModalScreen = 1;
		
		CGEngine.m_nSurvivalLevel = -1;
		
		// Each label is a translated word followed by a number encoded with the default font;
		// these numbers must match what onTouchUpAction sets.
		String jewel = ApplicationData.lp.getTranslatedString(Options.languageID,"TID_JEWELS");
		String moves = ApplicationData.lp.getTranslatedString(Options.languageID,"TID_MOVES");
		
		((UIStaticText) findByID(ID_ST_SEQUENCE_WINDOW_1_1)).setText(jewel + ApplicationData.defaultFont.encodeDynamicString(5+""));		
		((UIStaticText) findByID(ID_ST_SEQUENCE_WINDOW_1_2)).setText(moves + ApplicationData.defaultFont.encodeDynamicString(30+""));
		
		((UIStaticText) findByID(ID_ST_SEQUENCE_WINDOW_2_1)).setText(jewel + ApplicationData.defaultFont.encodeDynamicString(6+""));		
		((UIStaticText) findByID(ID_ST_SEQUENCE_WINDOW_2_2)).setText(moves + ApplicationData.defaultFont.encodeDynamicString(60+""));
		
		((UIStaticText) findByID(ID_ST_SEQUENCE_WINDOW_3_1)).setText(jewel + ApplicationData.defaultFont.encodeDynamicString(7+""));		
		((UIStaticText) findByID(ID_ST_SEQUENCE_WINDOW_3_2)).setText(moves + ApplicationData.defaultFont.encodeDynamicString(120+""));
		
		((UIStaticText) findByID(ID_ST_SEQUENCE_SCORE_1)).setText(ApplicationData.defaultFont.encodeDynamicString(CGUserCareer.m_nBestSequenceScore[0]+""));
		
		// Example: at adventure level 20 challenge 2 is open and shows its best score, while
		// challenge 3 is locked; a locked challenge's score label keeps its layout text.
		if(CGUserCareer.GetAdventureLevel()<15) {
			findByID(ID_BUTTON_SEQUENCE2).setActive(false);
			findByID(ID_BUTTON_WORLD2_LOCKED).setVisible(true);
		} else {
			((UIStaticText) findByID(ID_ST_SEQUENCE_SCORE_2)).setText(ApplicationData.defaultFont.encodeDynamicString(CGUserCareer.m_nBestSequenceScore[1]+""));
		}
		
		if(CGUserCareer.GetAdventureLevel()<30) {
			findByID(ID_BUTTON_SEQUENCE3).setActive(false);
			findByID(ID_BUTTON_WORLD3_LOCKED).setVisible(true);
		} else {
			((UIStaticText) findByID(ID_ST_SEQUENCE_SCORE_3)).setText(ApplicationData.defaultFont.encodeDynamicString(CGUserCareer.m_nBestSequenceScore[2]+""));
		}
	}

	@Override
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	@Override
	public void onBack() {
		// Always builds a fresh mode screen as parent, because the mode screen cleared the parent
		// when opening this one.
		setParent(new SelectModeScreen());
		UIScreen.SetNextScreen(null);

		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
		
		getParent().StartAnimationIn();
	}
	
	@Override
	public boolean onTouchUpAction(int nID) {
		if(nID == ID_BUTTON_SEQUENCE1) {
			// Move limit, colour count and world index go together per challenge; change them
			// along with the constructor's labels.
			CGEngine.m_nMaxSeqMoves = 30;
			CGJewel.NUM_JEWEL_COLORS = 5;
			CGBoard.m_nNrofTypes = 5;
			CGSoundSystem.Play( CGSoundSystemEnums.eMenu1, false );
			CGEngine.m_nCurrentWorld = 0;
			UIScreen.SetNextScreen( new LoadingScreen() );
			UIScreen.GetNextScreen().setParent( this );
			readyForClose = true;
			StartAnimationOut();
			return true;
		} else if(nID == ID_BUTTON_SEQUENCE2) {
			CGEngine.m_nMaxSeqMoves = 60;
			CGJewel.NUM_JEWEL_COLORS = 6;
			CGBoard.m_nNrofTypes = 6;
			CGSoundSystem.Play( CGSoundSystemEnums.eMenu1, false );
			CGEngine.m_nCurrentWorld = 1;
			UIScreen.SetNextScreen( new LoadingScreen() );
			UIScreen.GetNextScreen().setParent( this );
			readyForClose = true;
			StartAnimationOut();
			return true;
		} else if(nID == ID_BUTTON_SEQUENCE3) {
			CGEngine.m_nMaxSeqMoves = 120;
			CGJewel.NUM_JEWEL_COLORS = 7;
			CGBoard.m_nNrofTypes = 7;
			CGSoundSystem.Play( CGSoundSystemEnums.eMenu1, false );
			CGEngine.m_nCurrentWorld = 2;
			UIScreen.SetNextScreen( new LoadingScreen() );
			UIScreen.GetNextScreen().setParent( this );
			readyForClose = true;
			StartAnimationOut();
			return true;
		} else if (nID == ID_BUTTON_WORLD3_LOCKED) {
			// A lock button opens an unlock hint popup with this screen as parent rather than
			// starting a game.
			CGSoundSystem.Play( CGSoundSystemEnums.eMenu1, false );
			CGEngine.m_nCurrentWorld = 2;
			UIScreen.SetNextScreen( new PopupInfoScreen(PopupInfoScreen.SEQUENCE_WORLD3_HOWTO_UNLOCK) );
			UIScreen.GetNextScreen().setParent( this );
			readyForClose = true;
			StartAnimationOut();
				
			return true;
		} else if (nID == ID_BUTTON_WORLD2_LOCKED) {
			CGSoundSystem.Play( CGSoundSystemEnums.eMenu1, false );
			CGEngine.m_nCurrentWorld = 2;
			UIScreen.SetNextScreen( new PopupInfoScreen(PopupInfoScreen.SEQUENCE_WORLD2_HOWTO_UNLOCK) );
			UIScreen.GetNextScreen().setParent( this );
			readyForClose = true;
			StartAnimationOut();
			
			return true;
		} else if (nID == ID_BUTTON_BACK) {
			// Back plays the menu sound and returns to the mode screen through onBack.
			CGSoundSystem.Play( CGSoundSystemEnums.eMenu1, false );

			onBack();
			return true;
		}

		return false;
	}
}
