/*
 * Runs the survival-mode world picker. It shows the best survival score for each world and locks
 * worlds 2 and 3 according to adventure progress. When a world is tapped, it writes that world's
 * settings into shared static engine state (the survival flag, the world index and the jewel
 * colour count) and then hands off to the loading screen. Each exit uses the same order: set the
 * next screen, link its parent, mark readyForClose, then start the out animation.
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

public class SelectSurvivalLevel extends UIScreen{
	
	/**
	 * These IDs are looked up with findByID after loadFromFile, so each one names a control in the
	 * loaded layout.
	 */
	protected static final int ID_BUTTON_BACK           = 300;
	
	protected static final int ID_BUTTON_SURVI1          = 110;
	protected static final int ID_BUTTON_SURVI2          = 111;
	protected static final int ID_BUTTON_SURVI3          = 112;

	
	/**
	 * Overlay buttons that cover a locked world. They start hidden and are shown only when the
	 * adventure checks in the constructor find that world locked.
	 */
	protected static final int ID_BUTTON_WORLD2_LOCKED   = 251;
	protected static final int ID_BUTTON_WORLD3_LOCKED   = 252;
	
	/**
	 * Text controls for the best survival score of worlds 1 to 3. They read indexes 0 to 2 of
	 * CGUserCareer.m_nBestSurvivalScore.
	 */
	protected static final int ID_ST_SURVIVAL_SCORE_1 = 120;
	protected static final int ID_ST_SURVIVAL_SCORE_2 = 121;
	protected static final int ID_ST_SURVIVAL_SCORE_3 = 122;

	

	public SelectSurvivalLevel(){
		// The layout has to be loaded before any findByID call below, since every lookup resolves
		// against it.
		loadFromFile("/survival_view.lrs");
		
		findByID(ID_BUTTON_SURVI1).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_SURVI2).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_SURVI3).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_WORLD2_LOCKED).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_WORLD3_LOCKED).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);


		
		// Both overlays are hidden first, so they end up visible only when a lock check below
		// turns them on.
		findByID(ID_BUTTON_WORLD2_LOCKED).setVisible(false);
		findByID(ID_BUTTON_WORLD3_LOCKED).setVisible(false);
		
		m_nModalScreen = 1;
		
		// A value of 1 marks the coming game as survival. SelectWorldScreen sets -1 for the story
		// path, so whichever picker was opened last decides the mode.
		CGEngine.m_nSurvivalLevel = 1;
		
		((UIStaticText) findByID(ID_ST_SURVIVAL_SCORE_1)).setText(ApplicationData.defaultFont.encodeDynamicString(""+CGUserCareer.m_nBestSurvivalScore[0]));

	    // An adventure level below 15 locks world 2. For example, at level 14 the SURVI2 button is
	    // made inactive, the overlay appears and score text 2 is never filled in; at level 15 the
	    // score is shown.
	    if(CGUserCareer.GetAdventureLevel()<15){
			findByID(ID_BUTTON_SURVI2).setActive(false);
			findByID(ID_BUTTON_WORLD2_LOCKED).setVisible(true);
		}else{
		    ((UIStaticText) findByID(ID_ST_SURVIVAL_SCORE_2)).setText(ApplicationData.defaultFont.encodeDynamicString(""+CGUserCareer.m_nBestSurvivalScore[1]));
		}
		
		
		// This check is separate from the world 2 check and uses 30. At level 20, world 2 is open
		// and world 3 stays locked.
		if(CGUserCareer.GetAdventureLevel()<30){
			findByID(ID_BUTTON_SURVI3).setActive(false);
			findByID(ID_BUTTON_WORLD3_LOCKED).setVisible(true);
		}else{
		    ((UIStaticText) findByID(ID_ST_SURVIVAL_SCORE_3)).setText(ApplicationData.defaultFont.encodeDynamicString(""+CGUserCareer.m_nBestSurvivalScore[2]));
		}

}

	
	
	
	@Override
	public void drawBackground(){
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	@Override
	public void onBack(){
        // Going back swaps in a fresh SelectModeScreen as the parent and clears the next screen,
        // so closing returns to that parent. The parent must be set before getParent() is called
        // at the end.
        setParent(new SelectModeScreen());
        
        SetNextScreen(null);
        
        readyForClose = true;
        
        StartTransitionOut();
        StartAnimationOut();
        
        getParent().StartAnimationIn();
	}
	
	
	@Override
	public boolean onTouchUpAction(int nID) {
		// Stays true for every ID handled here. The final else returns false for any other ID.
		boolean res = true;
		if (nID == ID_BUTTON_SURVI1){
			// The colour count grows with the world: 5, 6 and 7 for worlds 0, 1 and 2. CGJewel and
			// CGBoard are set together so that both hold the same count.
			CGJewel.NUM_JEWEL_COLORS = 5;
			CGBoard.m_nNrofTypes = 5;
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			CGEngine.m_nCurrentWorld = 0;
			// The loading screen gets this screen as its parent, and this screen closes through
			// its out animation.
			SetNextScreen(new LoadingScreen());
			GetNextScreen().setParent(this);
		
			readyForClose = true;
			StartAnimationOut();
		
		
		}
		else if (nID == ID_BUTTON_SURVI2){
			CGJewel.NUM_JEWEL_COLORS = 6;
			CGBoard.m_nNrofTypes = 6;
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			CGEngine.m_nCurrentWorld = 1;
			SetNextScreen(new LoadingScreen());
			GetNextScreen().setParent(this);
		
			readyForClose = true;
			StartAnimationOut();
		}
		else if (nID == ID_BUTTON_SURVI3){
			CGJewel.NUM_JEWEL_COLORS = 7;
			CGBoard.m_nNrofTypes = 7;
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			CGEngine.m_nCurrentWorld = 2;
			SetNextScreen(new LoadingScreen());
			GetNextScreen().setParent(this);
		
			readyForClose = true;
			StartAnimationOut();
		}else if (nID == ID_BUTTON_WORLD3_LOCKED){
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			CGEngine.m_nCurrentWorld = 2;
			SetNextScreen(new PopupInfoScreen(PopupInfoScreen.SURVI_WORLD3_HOWTO_UNLOCK));
			GetNextScreen().setParent(this);
			
			readyForClose = true;
			StartAnimationOut();
		}else if (nID == ID_BUTTON_WORLD2_LOCKED){
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			CGEngine.m_nCurrentWorld = 2;
			SetNextScreen(new PopupInfoScreen(PopupInfoScreen.SURVI_WORLD2_HOWTO_UNLOCK));
			GetNextScreen().setParent(this);
			
			readyForClose = true;
			StartAnimationOut();
		}else if (nID == ID_BUTTON_BACK){
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
		}
		else
			res = false;

		return res;
	}
}
