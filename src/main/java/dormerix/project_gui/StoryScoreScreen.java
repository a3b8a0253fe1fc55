/*
 * Shows the result of a finished story level, records stars, best score and progress in
 * CGUserCareer, and sends the player to exit, retry or the next step. The constructor does all the
 * scoring once: it picks the win or lose title, calls UnlockBoost, rates the run against the
 * level's needed score, stores any improvement, calls UpdateInfo to raise the adventure level and
 * flag the end of the career, then reveals the star images. onTouchUpAction reads m_nCurrentScore,
 * m_nMinimumScore and m_bEndOfCareer as set there. From them it chooses a LoadingMenuScreen, a
 * LoadingScreen retry, a world unlock popup, world or level selection, or EndOfCareerScreen. The
 * CGEngine pause and active flags are switched as the screen opens and as it leaves.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class StoryScoreScreen extends UIScreen 
{	
	protected static final int ID_BUTTON_EXIT = 40;
	protected static final int ID_BUTTON_RETRY = 50;
	protected static final int ID_BUTTON_NEXT = 60;
	
	protected static final int ID_IMAGE_STAR1 = 10;
	protected static final int ID_IMAGE_STAR2 = 11;
	protected static final int ID_IMAGE_STAR3 = 12;
	
	protected static final int ID_STATIC_TEXT = 16;
	protected static final int ID_STATIC_TITLE = 15;
	
	protected static final int ID_STONED_GUY_BG = 100;
	protected static final int	ID_STONED_GUY_IMAGE	= 101;
	protected static final int ID_UNLOCKED_BOOST_TEXT = 102;
	protected static final int ID_UNLOCKED_BOOST_SOCKET_BG = 103;
	protected static final int ID_UNLOCKED_BOOST_SOCKET = 104;
	
	public static int showUnlockScreen = 0;
	
	/**
	 * Set by UpdateInfo to half of the current score; for example, 300 points gives 150.0.
	 */
	public float m_fAddScorePerSec;
		
	/**
	 * Set by UpdateInfo once a pass brings the next level to 45 or beyond, and it makes Next open
	 * EndOfCareerScreen.
	 */
	protected boolean m_bEndOfCareer = false;
	
	private String headerText;
	private String boostInfoText;
	
	protected float m_fSc = 0;

    /**
     * A negative value means the run was lost, and star images are shown only when this is
     * positive.
     */
    protected int nScore = 0;
	
	/**
	 * The score needed for the current story level, copied from CGEngine's table in the
	 * constructor and compared in UpdateInfo and on Next.
	 */
	public int m_nMinimumScore;
	
	public int m_nCurrentScore;
		
	public StoryScoreScreen(int nScore) {
		
		this.nScore = nScore;
		
		CGEngine.m_bPause = true;
		loadFromFile("/score1_view.lrs");
		
		findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RETRY).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_NEXT).SetChangeSizeOnSelect(1.2f);
		
		findByID(ID_IMAGE_STAR1).setVisible(false);
		findByID(ID_IMAGE_STAR2).setVisible(false);
		findByID(ID_IMAGE_STAR3).setVisible(false);
        	
        // A negative score hides Next and uses the lost title, while zero and above get the win
        // title.
        if (this.nScore < 0) {
            findByID(ID_BUTTON_NEXT).setVisible(false);
            headerText = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_RESULT_LOST");
        } else {
            headerText = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_RESULT_WIN");
        }
		
		findByID(ID_STONED_GUY_IMAGE).setVisible(false);
		findByID(ID_STONED_GUY_BG).setVisible(false);
		findByID(ID_UNLOCKED_BOOST_SOCKET_BG).setVisible(false);
		
		((UIStaticText)findByID(ID_STATIC_TITLE)).setFontSize(36);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setAlignment(3);
		
		((UIStaticText)findByID(ID_STATIC_TITLE)).setText(headerText);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setFontSize(36);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_USER_SCORE_SURVIVE") + ApplicationData.defaultFont.encodeDynamicString((" " + CGLevelStats.m_nScore)));
	
		// Runs before the scoring below, so the boost checks see the adventure level and
		// end-of-career flag as they stood before this run.
		UnlockBoost();
		
		m_nModalScreen = 1;
		
        CGEngine.m_bGameActive = false;
        CGEngine.m_bPause = true;
        bDrawParent = false;
        
        m_nMinimumScore = CGEngine.m_arrStoryLevelScoreNeeded[CGEngine.m_nCurrentStoryLevel];
        m_nCurrentScore = CGLevelStats.m_nScore;
        
        int nStars = 0;
        int nCurrentStars = 0;
        nStars = CGUserCareer.m_arrLevelScore[CGEngine.m_nCurrentStoryLevel];
        // Stars follow the needed score N. At least 2N gives 3 stars, at least N + N/2 (integer
        // division) gives 2, at least N gives 1, and anything less gives 0. With N = 100, scores
        // of 200, 150 and 100 give 3, 2 and 1 stars.
        if (CGLevelStats.m_nScore >= CGEngine.m_arrStoryLevelScoreNeeded[CGEngine.m_nCurrentStoryLevel] * 2)
        	nCurrentStars = 3;
        else if (CGLevelStats.m_nScore >= CGEngine.m_arrStoryLevelScoreNeeded[CGEngine.m_nCurrentStoryLevel] + (CGEngine.m_arrStoryLevelScoreNeeded[CGEngine.m_nCurrentStoryLevel]/2))
        	nCurrentStars = 2;
        else if (CGLevelStats.m_nScore >= CGEngine.m_arrStoryLevelScoreNeeded[CGEngine.m_nCurrentStoryLevel])
        	nCurrentStars = 1;
        
        // Stored stars and best score only ever rise, so a weaker replay keeps the earlier
        // results.
        if (nCurrentStars > nStars)
        	CGUserCareer.m_arrLevelScore[CGEngine.m_nCurrentStoryLevel] = nCurrentStars;
        if (CGLevelStats.m_nScore > CGUserCareer.m_arrLevelBestScore[CGEngine.m_nCurrentStoryLevel])
        	CGUserCareer.m_arrLevelBestScore[CGEngine.m_nCurrentStoryLevel] = CGLevelStats.m_nScore;

        
        UpdateInfo();

        // Reread after the update, so the stars shown are the best ever earned on this level
        // rather than only this run's.
        nStars = CGUserCareer.m_arrLevelScore[CGEngine.m_nCurrentStoryLevel];

       	// Stars stay hidden when the constructor score is zero or negative.
       	if (this.nScore > 0) {
	       	findByID(ID_IMAGE_STAR1).setVisible(nStars >= 1);
	       	findByID(ID_IMAGE_STAR2).setVisible(nStars >= 2);
	       	findByID(ID_IMAGE_STAR3).setVisible(nStars >= 3);
       	}
        
        SetTransition(eTransitionType_None,	eTransitionType_Black,	300);
	}
	
	@Override
	public void onUpdate(int deltaTimeInMs) {
	
		super.onUpdate(deltaTimeInMs);

	}
	
	@Override
	public void onFocusBack() {
		super.onFocusBack();
		// Switches the application back to game mode each time this screen regains focus.
		ApplicationData.setGameMode();
	}
	
	public void drawBackground() {
        Graphic2D.ClearScreen(0, 0,	ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	@Override
	public void onBack() {
		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
        // Exit goes to a LoadingMenuScreen and clears both the pause and the active flag.
        SetNextScreen(new LoadingMenuScreen(true));
        readyForClose = true;
        StartAnimationOut();
        StartTransitionOut();
        CGEngine.m_bGameActive = false;
        CGEngine.m_bPause = false;
	}
		
	@Override
	public boolean onTouchUpAction(int nID) {
		boolean bProcessed = false;
		
		if(nID == ID_BUTTON_EXIT) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
			bProcessed = true;
		}
		else if(nID == ID_BUTTON_RETRY) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			// A story retry resets boost modifications and copies the selected boosts into
			// SelectBoostScreen's table before reloading, while other modes reload directly.
			if (CGEngine.m_nGameMode == CGEngine.eGameMode_Story)
			{
				CGEngine.resetBoostModifications();
				SelectBoostScreen.boostTable = CGEngine.m_nSelectedBoosts.clone();
			}
            ApplicationData.setMainMenuMode();
            CGEngine.m_bGameActive = false;
            CGEngine.m_bPause = false;
            setParent(null);
            UIScreen.SetNextScreen(new LoadingScreen());
            readyForClose = true;
            StartTransitionOut();
            StartAnimationOut();
			bProcessed = true;
		}
		else if(nID == ID_BUTTON_NEXT) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			if(!m_bEndOfCareer) {
				// next level
				if (m_nCurrentScore >= m_nMinimumScore)
					CGEngine.m_nCurrentStoryLevel++;
        		this.setParent(null);
           		// Reaching level 15 or 30 goes through ShowUnlockWorld, and any other level
           		// returns to level selection for the current world.
           		if(CGEngine.m_nCurrentStoryLevel == 15 || CGEngine.m_nCurrentStoryLevel == 30)
           			ShowUnlockWorld();
           		else
           			SetNextScreen(new SelectLevelAnimScreen(CGEngine.m_nCurrentWorld));
        		ApplicationData.setMainMenuMode();
                CGEngine.m_bGameActive = false;
                CGEngine.m_bPause = false;
                readyForClose = true;
                StartTransitionOut();
                StartAnimationOut();
			}			
			else {
				SetNextScreen(new EndOfCareerScreen());
				// EndOfCareerScreen gets this screen as its parent, unlike the other exits, which
				// clear the parent.
				GetNextScreen().setParent(this);
				readyForClose = true;
				StartTransitionOut();
				StartAnimationOut();
			}
			
			bProcessed = true;
		}
		
		return bProcessed;
	}
	
	public void UpdateInfo()
	{
		// Completes eAchi_firstMapUnlocked on every result, win or loss.
		CGAchievements.completeAchievement(CGAchievements.eAchi_firstMapUnlocked);
		
		if (m_nCurrentScore >= m_nMinimumScore)
		{
			// Passing level L unlocks L+1, and the adventure level is only ever raised; for
			// example, passing level 7 with adventure level 5 sets it to 8.
			if (CGUserCareer.GetAdventureLevel() < CGEngine.m_nCurrentStoryLevel+1)
				CGUserCareer.SetAdventureLevel(CGEngine.m_nCurrentStoryLevel+1);
			
			// A pass on level 44 or higher, where L+1 reaches 45, ends the career and completes
			// the all-maps achievement.
			if (CGEngine.m_nCurrentStoryLevel+1 >= 45)
			{
				m_bEndOfCareer = true;
				CGAchievements.completeAchievement(CGAchievements.eAchi_allMapsUnlocked);
			}
		}
			
		m_fAddScorePerSec = m_nCurrentScore / 2.0f;
		
		m_fSc = 0;
	}
	
	private void UnlockBoost()
	{
		// Boosts are checked only on a positive-score run that has not already reached the career
		// end.
		if (!m_bEndOfCareer && nScore > 0)
		{
			// Screens wider than 240 get the smaller font size of 25 instead of 36.
			if (ApplicationData.screenWidth > 240)
				((UIStaticText) findByID(ID_UNLOCKED_BOOST_TEXT)).setFontSize(25);
			else
				((UIStaticText) findByID(ID_UNLOCKED_BOOST_TEXT)).setFontSize(36);
			((UIStaticText) findByID(ID_UNLOCKED_BOOST_TEXT)).setAlignment(3);
			boostInfoText = "";
			
			// Each boost unlocks once, when the adventure level passes its threshold of 5, 14, 25,
			// 32 or 39. If several thresholds pass at once, all of them are marked available, but
			// the socket image and text show the last one; for example, adventure level 16 with
			// none unlocked marks boosts 0 and 1 and shows boost 1.
			if(CGUserCareer.GetAdventureLevel() > 5 && !CGUserCareer.m_arrBoostAvailable[0]) {
			  ShowUnlockPopup();
			  ((UIImage) findByID(ID_UNLOCKED_BOOST_SOCKET)).setTexture(SelectBoostScreen.m_Textures[0]);
			  boostInfoText = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BOOST_DESCRIPTION_0");
			  CGUserCareer.m_arrBoostAvailable[0] = true;
			}
			if(CGUserCareer.GetAdventureLevel() > 14 && !CGUserCareer.m_arrBoostAvailable[1]) {
			  ShowUnlockPopup();
			  ((UIImage) findByID(ID_UNLOCKED_BOOST_SOCKET)).setTexture(SelectBoostScreen.m_Textures[1]);
			  boostInfoText = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BOOST_DESCRIPTION_1");
			  CGUserCareer.m_arrBoostAvailable[1] = true;
			}
			if(CGUserCareer.GetAdventureLevel() > 25 && !CGUserCareer.m_arrBoostAvailable[2]) {
			  ShowUnlockPopup();
			  ((UIImage) findByID(ID_UNLOCKED_BOOST_SOCKET)).setTexture(SelectBoostScreen.m_Textures[2]);
			  boostInfoText = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BOOST_DESCRIPTION_2");
			  CGUserCareer.m_arrBoostAvailable[2] = true;
			}
			if(CGUserCareer.GetAdventureLevel() > 32 && !CGUserCareer.m_arrBoostAvailable[3]) {
			  ShowUnlockPopup();
			  ((UIImage) findByID(ID_UNLOCKED_BOOST_SOCKET)).setTexture(SelectBoostScreen.m_Textures[3]);
			  boostInfoText = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BOOST_DESCRIPTION_3");
			  CGUserCareer.m_arrBoostAvailable[3] = true;
			}
			if(CGUserCareer.GetAdventureLevel() > 39 && !CGUserCareer.m_arrBoostAvailable[4]) {
		      ShowUnlockPopup();
			  ((UIImage) findByID(ID_UNLOCKED_BOOST_SOCKET)).setTexture(SelectBoostScreen.m_Textures[4]);
			  boostInfoText = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BOOST_DESCRIPTION_4");
			  CGUserCareer.m_arrBoostAvailable[4] = true;
			}
			((UIStaticText)findByID(ID_UNLOCKED_BOOST_TEXT)).setText(boostInfoText);
		}
	}
	
	/**
	 * Reveals the figure image, its background and the socket background, but does not set the
	 * socket image or text itself.
	 */
	private void ShowUnlockPopup()
	{
		findByID(ID_STONED_GUY_IMAGE).setVisible(true);
		findByID(ID_STONED_GUY_BG).setVisible(true);
		findByID(ID_UNLOCKED_BOOST_SOCKET_BG).setVisible(true);
	}

	/**
	 * Each world popup is shown once; the flag is cleared so later passes through that level skip
	 * it and go on to the world selection.
	 */
	private void ShowUnlockWorld()
	{
		if (CGEngine.m_nCurrentStoryLevel == 15 && CGUserCareer.m_arrWorldUnlockInfoNeeded[0])
		{
			SetNextScreen(new WorldUnlockPopup(1));	
			CGUserCareer.m_arrWorldUnlockInfoNeeded[0] = false;
		}
		if (CGEngine.m_nCurrentStoryLevel == 30 && CGUserCareer.m_arrWorldUnlockInfoNeeded[1])
		{
			SetNextScreen(new WorldUnlockPopup(2));	
			CGUserCareer.m_arrWorldUnlockInfoNeeded[1] = false;
		}
		// If no next screen is set at this point, world selection is queued instead.
		if (GetNextScreen() == null)
			SetNextScreen(new SelectWorldScreen());
	}
}
