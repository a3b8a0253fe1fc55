/*
 * Shows the results after a game. The constructor pauses and deactivates the engine, writes the
 * final score from CGLevelStats and stores it as the best sequence score for the current world
 * when it is higher. Exit leads to a menu loading screen. Retry clears the parent and starts a new
 * LoadingScreen, which picks up whatever world and jewel settings are still in the static engine
 * fields.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class SequenceScoreScreen extends UIScreen{
	
	protected static final int ID_BUTTON_RETRY = 50;
	protected static final int ID_BUTTON_EXIT = 40;
	protected static final int ID_STATIC_STATS1 = 16;
	protected static final int ID_STATIC_STATS2 = 17;
	protected static final int ID_STATIC_STATS3 = 18;
	protected static final int ID_STATIC_STATS4 = 19;
	protected static final int ID_STATIC_TITLE = 15;
	protected static final int ID_IMAGE_MEDAL = 80;
	
	protected boolean m_bEndOfCareer = false;
	protected CGTexture[] m_textures = null;
	protected static int[] m_nMedalIndexes = {1,2,3,2};
	protected int m_nCurrentMedalIndex= 0;

	public SequenceScoreScreen(int nScore){
		// The engine is paused before the layout loads and again after setup.
		CGEngine.m_bPause = true;
		this.loadFromFile("/score2_view.lrs");
		
		findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RETRY).SetChangeSizeOnSelect(1.2f);
		
		
		((UIStaticText) findByID(ID_STATIC_STATS1)).setFontSize(40);
		((UIStaticText) findByID(ID_STATIC_STATS1)).setAlignment(3);
		// The label is a translated string followed by the dynamically encoded " " + score. For a
		// score of 1200, that gives the label text followed by " 1200".
		String str = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_USER_SCORE_SURVIVE") + ApplicationData.defaultFont.encodeDynamicString(" " + CGLevelStats.m_nScore);
		((UIStaticText) findByID(ID_STATIC_STATS1)).setText(str);

		
		
		UIStaticText title = (UIStaticText) findByID(ID_STATIC_TITLE);
		title.setFontSize(36);
		title.setText(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_RESULTS"));
		title.setAlignment(17);

		
		m_nModalScreen = 1;
		
		// Marks the game as over while the results are shown.
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = true;
		
		// The parent screen is not drawn behind these results.
		bDrawParent = false;
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
		
		// Keep the best score reached in the current world
		if (CGUserCareer.m_nBestSequenceScore[CGEngine.m_nCurrentWorld] < CGLevelStats.m_nScore) {
			// The best score is indexed by m_nCurrentWorld, so each world keeps its own record.
			CGUserCareer.m_nBestSequenceScore[CGEngine.m_nCurrentWorld] = CGLevelStats.m_nScore;
		}
		
}
	
	
	/**
	 * When this screen regains focus, the application is put back into game mode.
	 */
	public void onFocusBack()	{
		super.onFocusBack();
		ApplicationData.setGameMode();
	}
	
	@Override
	public void drawBackground(){
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	@Override
	public void onBack(){
		// Exit leads to a LoadingMenuScreen. The engine stays inactive but is unpaused on the way
		// out.
		SetNextScreen(new LoadingMenuScreen(true));
		
		readyForClose = true;
		StartAnimationOut();
		
		StartTransitionOut();
		
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = false;
	}

	
	

	
	
	
	public void onUpdate(int deltaTimeInMs) {
		super.onUpdate(deltaTimeInMs);

	}
	
	@Override
	public boolean onTouchUpAction(int nID) {
		boolean res = true;
		
		
		if (nID == ID_BUTTON_EXIT){
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
			
			
		}else 
			if (nID == ID_BUTTON_RETRY){
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

			// Retry switches to main-menu mode and unpauses the engine. Nothing here resets
			// m_nCurrentWorld or the jewel counts, so the restarted game uses the previous
			// selection.
			ApplicationData.setMainMenuMode();
		
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = false;
			
			// With no parent, closing does not fall back to an earlier screen; only the new
			// LoadingScreen follows.
			setParent(null);
			SetNextScreen(new LoadingScreen ());
		    readyForClose = true;
		    StartTransitionOut();
			StartAnimationOut();
		}
		else 
			res = false;

		return res;
	}
	
	
}
