/*
 * The end-of-run results screen for survival mode. The constructor pauses and deactivates the
 * engine, shows the translated title and the score from CGLevelStats, and raises the stored best
 * survival score for the current world. On each frame onUpdate grants the survival achievements
 * whose time thresholds the run has reached. Retry switches to main-menu mode and loads a
 * LoadingScreen, while exit and back load a LoadingMenuScreen; both paths clear the engine's
 * active and pause flags so the next screen starts unpaused.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class SurvivalScoreScreen extends UIScreen{
	protected static final int ID_BUTTON_EXIT				 					= 40;
	protected static final int ID_BUTTON_RETRY								 	= 50;
	
	protected static final int ID_IMAGE_MEDAL					 				= 80;
	
	protected static final int ID_STATIC_TITLE					 				= 15;
	protected static final int ID_STATIC_STATS1					 				= 16;
	protected static final int ID_STATIC_STATS2					 				= 17;
	protected static final int ID_STATIC_STATS3					 				= 18;
	protected static final int ID_STATIC_STATS4					 				= 19;
	
	protected static int [] m_nMedalIndexes 									= {1,2,3,2};
	protected boolean m_bEndOfCareer 											= false;
	
	protected CGTexture m_textures [] 											= null;
	
	protected int m_nCurrentMedalIndex											= 0;
	
	public SurvivalScoreScreen(int nScore){
		CGEngine.m_bPause = true;
		
		loadFromFile("/score2_view.lrs");
		
		findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RETRY).SetChangeSizeOnSelect(1.2f);
		
		// The title is styled with alignment 17, while the stats line uses 3 like the other
		// screens.
		UIStaticText st = ((UIStaticText)findByID(ID_STATIC_TITLE));
		 st.setFontSize(36);
		 st.setText(ApplicationData.lp.getTranslatedString(Options.languageID,
					"TID_RESULTS"));
		 st.setAlignment(17);
		 
		 ((UIStaticText)findByID(ID_STATIC_STATS1)).setFontSize(40);
		 ((UIStaticText)findByID(ID_STATIC_STATS1)).setAlignment(3);
		 ((UIStaticText)findByID(ID_STATIC_STATS1)).setText(ApplicationData.lp.getTranslatedString(Options.languageID,
							"TID_USER_SCORE_SURVIVE") +
							 ApplicationData.defaultFont.encodeDynamicString(" " +
							CGLevelStats.m_nScore));
		 
		m_nModalScreen = 1;
		// The game stays inactive and paused while the results are shown; only onBack and retry
		// clear these flags.
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = true;
		
		bDrawParent = false;
		
		// Per-world best score, written only on a strictly higher score: a best of 500 and a run
		// of 620 stores 620, while a run of exactly 500 writes nothing.
		if(CGUserCareer.m_nBestSurvivalScore[CGEngine.m_nCurrentWorld] < CGLevelStats.m_nScore)
			CGUserCareer.m_nBestSurvivalScore[CGEngine.m_nCurrentWorld] = CGLevelStats.m_nScore;
			
		// No transition on entry; on leaving, onBack and retry start the black transition with
		// StartTransitionOut.
		SetTransition(UIScreen.eTransitionType_None, UIScreen.eTransitionType_Black, 300);
	}
	
	/**
	 * When focus returns to this screen, the application goes back to game mode.
	 */
	public void onFocusBack() {
		super.onFocusBack();
		ApplicationData.setGameMode();
	}
	
	@Override
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	@Override
	public void onBack() {
		SetNextScreen(new LoadingMenuScreen(true));
		readyForClose = true;
		
		StartAnimationOut();
		StartTransitionOut();
		
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = false;
	}
	
	public void onUpdate(int deltaTimeInMs) {
		super.onUpdate(deltaTimeInMs);
		
		// This runs on every frame while the screen is open, so these completion calls repeat;
		// simply reaching the screen grants the first-survival achievement.
		CGAchievements.completeAchievement(CGAchievements.eAchi_firstTimeInSurvival);
		
		// Integer division truncates to whole seconds: 119999 ms gives 119, which reaches 60 but
		// not 120. The checks stack, so a 650-second run completes 60, 120, 300 and 600.
		if(CGLevelStats.m_nTimeStatsInMs / 1000 >= 60){
			CGAchievements.completeAchievement(CGAchievements.eAchi_60secSurvived);
		}
		if(CGLevelStats.m_nTimeStatsInMs / 1000 >= 120){
			CGAchievements.completeAchievement(CGAchievements.eAchi_120secSurvived);
		}
		if(CGLevelStats.m_nTimeStatsInMs / 1000 >= 300){
			CGAchievements.completeAchievement(CGAchievements.eAchi_300secSurvived);
		}
		if(CGLevelStats.m_nTimeStatsInMs / 1000 >= 600){
			CGAchievements.completeAchievement(CGAchievements.eAchi_600secSurvived);
		}
		if(CGLevelStats.m_nTimeStatsInMs / 1000 >= 1200){
			CGAchievements.completeAchievement(CGAchievements.eAchi_1200secSurvived);
		}
	}

	public boolean onTouchUpAction(int nID) {
		// Retry uses main-menu mode and a null parent, so no screen animates back in, and goes
		// through LoadingScreen rather than the menu loader used by onBack.
		if(nID == ID_BUTTON_RETRY){
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			ApplicationData.setMainMenuMode();
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = false;
			setParent(null);
			SetNextScreen(new LoadingScreen());
			readyForClose = true;
			
			StartTransitionOut();
			StartAnimationOut();
			return true;
		}
		else if(nID == ID_BUTTON_EXIT){
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);	
			onBack();
			return true;
		}
		else
			return false;
	}
	
	
}
