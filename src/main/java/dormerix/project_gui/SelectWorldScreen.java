/*
 * Runs the story-mode world picker. Worlds 2 and 3 are locked by the same adventure thresholds the
 * survival picker uses. A tap on an open world writes the world index into shared engine state and
 * opens SelectLevelAnimScreen for that world. A tap on a locked overlay opens a story-specific
 * unlock popup. Back returns to a new SelectModeScreen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;

public class SelectWorldScreen extends UIScreen{
	
	protected static final int ID_BUTTON_BACK           = 300;
	
	/**
	 * IDs of controls in /world_select_view.lrs. Each one is resolved through findByID after the
	 * layout loads.
	 */
	protected static final int ID_BUTTON_WORLD1         = 110;
	protected static final int ID_BUTTON_WORLD2         = 111;
	protected static final int ID_BUTTON_WORLD3         = 112;
	
	
	protected static final int ID_BUTTON_WORLD2_LOCKED   = 251;
	protected static final int ID_BUTTON_WORLD3_LOCKED   = 252;

	

	public SelectWorldScreen(){
		loadFromFile("/world_select_view.lrs");
		
		findByID(ID_BUTTON_WORLD1).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_WORLD2).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_WORLD3).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_WORLD2_LOCKED).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_WORLD3_LOCKED).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);


		
		// The lock overlays start hidden and are shown only by the adventure checks below.
		findByID(ID_BUTTON_WORLD2_LOCKED).setVisible(false);
		findByID(ID_BUTTON_WORLD3_LOCKED).setVisible(false);
		
		m_nModalScreen = 1;
		
		// -1 marks story mode. It clears the value 1 that the survival picker may have left in
		// this shared static field.
		CGEngine.m_nSurvivalLevel = -1;

	    // Below level 15, world 2 is disabled and its overlay is shown. The world 3 check runs on
	    // its own with 30, so level 16 opens world 2 only.
	    if(CGUserCareer.GetAdventureLevel()<15){
			findByID(ID_BUTTON_WORLD2).setActive(false);
			findByID(ID_BUTTON_WORLD2_LOCKED).setVisible(true);
		}
		if(CGUserCareer.GetAdventureLevel()<30){
			findByID(ID_BUTTON_WORLD3).setActive(false);
			findByID(ID_BUTTON_WORLD3_LOCKED).setVisible(true);
		}
		
		


}

	
	
	
	@Override
	public void drawBackground(){
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	@Override
	public void onBack(){
        // Back replaces the parent with a new SelectModeScreen and clears the next screen. The
        // parent has to exist before getParent().StartAnimationIn() runs.
        setParent(new SelectModeScreen());
        
        SetNextScreen(null);
        
        readyForClose = true;
        
        StartTransitionOut();
        StartAnimationOut();
        
        getParent().StartAnimationIn();
	}
	
	
	@Override
	public boolean onTouchUpAction(int nID) {
		boolean res = true;
		if (nID == ID_BUTTON_WORLD1){
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			CGEngine.m_nCurrentWorld = 0;
			// The number passed to SelectLevelAnimScreen matches the m_nCurrentWorld value set on
			// the line before (0, 1 or 2).
			SetNextScreen(new SelectLevelAnimScreen(0));
			GetNextScreen().setParent(this);
			
			readyForClose = true;
			StartAnimationOut();
		
		
		}
		else if (nID == ID_BUTTON_WORLD2){
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			CGEngine.m_nCurrentWorld = 1;
			SetNextScreen(new SelectLevelAnimScreen(1));
			GetNextScreen().setParent(this);
		
			readyForClose = true;
			StartAnimationOut();
		}
		else if (nID == ID_BUTTON_WORLD3){
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			CGEngine.m_nCurrentWorld = 2;
			SetNextScreen(new SelectLevelAnimScreen(2));
			GetNextScreen().setParent(this);
		
			readyForClose = true;
			StartAnimationOut();
		}else if (nID == ID_BUTTON_WORLD3_LOCKED){
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			CGEngine.m_nCurrentWorld = 2;
			SetNextScreen(new PopupInfoScreen(PopupInfoScreen.STORY_WORLD3_HOWTO_UNLOCK));
			GetNextScreen().setParent(this);
			
			readyForClose = true;
			StartAnimationOut();
		}else if (nID == ID_BUTTON_WORLD2_LOCKED){
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			CGEngine.m_nCurrentWorld = 2;
			SetNextScreen(new PopupInfoScreen(PopupInfoScreen.STORY_WORLD2_HOWTO_UNLOCK));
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
