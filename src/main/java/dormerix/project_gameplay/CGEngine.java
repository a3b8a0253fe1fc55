/*
 * Runs one play session as a static engine whose shared static fields hold the whole game state.
 * Load1 fits a 480x800 layout to the real screen. Load2 resets the per-level state from tables
 * indexed by m_nCurrentStoryLevel and builds a fresh m_Board, so it must run before Update or
 * Render touch the board. Update cuts each frame into slices of at most 30 ms. Each slice applies
 * pending boosts, checks the win and loss rules for the current game mode, steps the board and
 * effects, and counts down the game-over delay. EventWin or EventLost records the result once, and
 * HandleGameOver later swaps in a score screen and stores the stars earned.
 */
package dormerix.project_gameplay;

import android.util.Log;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gui.SelectBoostScreen;
import dormerix.project_gui.SequenceScoreScreen;
import dormerix.project_gui.StoryScoreScreen;
import dormerix.project_gui.SurvivalScoreScreen;
import dormerix.project_gui.TextInfoScreen;

import java.io.DataInputStream;

public class CGEngine
{
	/**
	 * World indices start at 0, while the game-mode ids below start at 1.
	 */
	public final static int eGameWorld_1			= 0;
	public final static int eGameWorld_2			= 1;
	public final static int eGameWorld_3			= 2;

	public final static int eGameMode_Story			= 1;
	public final static int eGameMode_Survival		= 2;
	public final static int eGameMode_Sequence		= 3;

	/**
	 * UpdateInternal compares m_nCurrentStoryLevel against this to detect levels beyond the first
	 * world.
	 */
	public final static int eLevelsPerWorld			= 15;

	/**
	 * Powerup ids index m_arrPowerUps, are matched against SelectBoostScreen.boostTable entries
	 * and are stored in m_nSelectedBoosts; e_max_num_powerups sizes m_arrPowerUps.
	 */
	public final static int e_power_up_multi_point = 0;
	public final static int e_power_up_free_time = 1;
	public final static int e_power_up_big_bombs = 2;
	public final static int e_power_up_random16 = 3;
	public final static int e_power_up_special_gem = 4;
	public final static int e_max_num_powerups = 5;
	


	public final static int mul = 2;
	 /**
	  * Not final: the multi-point boost raises it to 10 and resetBoostModifications restores 5.
	  */
	 public static int POINTS_FOR_JEWEL_DESTROYED_ARCADE = 5;

	/**
	 * Milliseconds (1200) that HandleGameOver counts down before showing the score screen.
	 */
	public static int GAME_OVER_DELAY =  20 * 60;

	// various game modes
	public static int m_nCurrentWorld				= 0;
	public static int m_nSurvivalLevel				= -1;	// survival mode level
	
	public static int m_nGameMode					= eGameMode_Story;
	public static int m_nViewMode					= 0;
	public static int m_nGameTick					= 0;

	public static int m_nCurrentStoryLevel			= 0;

	/**
	 * One entry per boost slot, with -1 meaning empty; loops bound it by
	 * SelectBoostScreen.boostTable.length, so it must be at least that long.
	 */
	public static int m_nSelectedBoosts[]=
	{	-1,-1,-1};
	
	// how many points is needed per level
	public static  int m_arrStoryLevelScoreNeeded[] = {180, 250 , 300 , 340 , 390  , 450, 480, 500 , 530, 550, 570, 600, 610, 620, 650, 700 , 750 , 800, 850, 900, 950, 1000, 1050 , 1100 , 1150, 1200, 1400, 1800, 1850, 1900, 2000,
	                                                	2050, 2100, 2150, 2200, 2250, 2300, 2350, 2400, 2450, 2500, 2550, 2600, 2650, 2700                                            
	                                                
	                                                
	                                                };

	/**
	 * Story-mode move budget, which Load2 copies into m_nMovesLeft.
	 */
	public static int m_arrStoryLevelMaxMoves[] = {		16, 16, 18, 18, 20, 20, 22, 22, 24, 24, 26, 26,28, 28, 30, 30, 30, 32, 32, 34, 34, 36, 36, 38, 38, 40, 40, 42, 42, 44, 44, 46, 46, 48, 50, 50, 52, 52, 54, 54, 56, 56, 58 ,58 ,60  }      ;

	/// seconds
	public static int m_arrStoryLevelTime[] = {   


		6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11, 12,12,10,  25,  25,  30, 30, 35, 35, 40, 40, 45, 45, 50, 50, 55, 55, 55,  25,  25,  30, 30, 35, 40, 40, 45, 45, 45, 50, 50, 55, 55, 60


	};

	/**
	 * Special jewel id whose info screen appears on that level, or -1; for example, level index 1
	 * shows jewel 0.
	 */
	public static int m_arrStoryLevelUnlockSpecialJewel[]  = {-1,0,-1,-1,-1,
		1, -1,-1,-1,-1,
		-1, 2, -1,-1,-1,
		-1, -1,-1,3,-1,
		-1,-1,4,-1,-1,
		-1,-1,-1,-1,-1,
		-1,-1,-1,-1,-1,
		-1,-1,-1,-1,-1,
		-1,-1,-1,-1,-1,
	};


	/**
	 * Holds 5 for levels 0-14, 6 for 15-29 and 7 for 30-44.
	 */
	public static int m_arrNumberOfJewelPerLvl[] = {  5, 5, 5,5, 5 , 5 , 5 , 5,5 ,5 , 5 , 5 , 5 ,5 , 5,6,6,6,6,6,6,6,6,6, 6,6,6,6,6,6, 7, 7,7,7,7,7,7,7,7,7,7,7,7,7,7 };



	public static int m_nCurrentLevelScoreNeeded			= 60;
	public static int m_nCurrentLevelTimeLimit			= 60;
	/**
	 * Milliseconds left in the level, counted down in story mode while moves remain and clamped at
	 * 0.
	 */
	public static int m_nCurrentLevelTime				= 60000;
	public static int m_nMovesLeft						= -1;
	public static int m_nMaxSeqMoves					= 0;
	public static int m_nMaxArcadeLevelMoves			= 0;


	/**
	 * Survival life bar, which starts at 1 and drains toward 0.
	 */
	public static float	m_fLifeLine						= 1;
	public static float	m_fCurrentLifeTimeDecPerSec		= 0.01f;
	public static float	m_fStartLifeTimeDecPerSec		= 0.01f;
	public static float	m_fEndLifeTimeDecPerSec			= 0.4f;
	public static int m_nFromStartToEndInSecs = 600; // 10 minutes
	/**
	 * Milliseconds the board has stayed ready after the moves ran out; above 1000 the story level
	 * is judged.
	 */
	public static int m_nExtTime = 0;
	public static boolean[] m_arrPowerUps=new boolean[e_max_num_powerups];



	// play logic
	public static boolean		m_bGameActive			= false;

	public static float 		m_fCameraPosX			= 0.0f;
	public static float 		m_fCameraPosY			= 0.0f;

	public static boolean		m_nTouchActive			= false;
	/**
	 * An off-screen sentinel meaning no touch; Load2 restores it.
	 */
	public static float 		m_fTouchX				= -1000000.0f;
	public static float 		m_fTouchY				= -1000000.0f;

	public static float 		m_StartSelectPointX;
	public static float 		m_StartSelectPointY;
	public static float 		m_CurrentSelectPointX;
	public static float 		m_CurrentSelectPointY;

	public static float 		m_fEngineScale			= 1.0f;

	// engine state
	public static boolean		m_bPause				= false;
	public static boolean		m_bGameOver				= false;
	public static int			m_nGameOverDelay		= 0;
	/**
	 * Holds 1 for a win, -1 for a loss and 0 while undecided.
	 */
	public static int			m_nGameResult			= 0;
	protected static int		m_nUpdateDeltaTime		= 0;

	// main game engine modules
	public static CGBoard		m_Board;

	public static int m_nEngineTime					= 0;

	// should be called first turn we enter this place	
	public static void Load1(DataInputStream dis)
	{
		CGEngine.Destroy();
		
		// The smaller of the two ratios keeps the whole layout visible. For a 1080x1920 screen,
		// scaleX is 2.25 and scaleY is 2.4, so the scale is 2.25 with offset X 0 and offset Y
		// (1920-1800)/2 = 60.
		int nScreenX = 480;
		int nScreenY = 800;

		float fScaleX = ((float)ApplicationData.screenWidth) / ((float)nScreenX);
		float fScaleY = ((float)ApplicationData.screenHeight) / ((float)nScreenY);

		if (fScaleX < fScaleY)
		{
			m_fEngineScale = fScaleX;
		}
		else
		{
			m_fEngineScale = fScaleY;
		}

		CGEngineRenderer.m_fScreenOffsetX = (ApplicationData.screenWidth - (m_fEngineScale * nScreenX)) / 2.0f;
		CGEngineRenderer.m_fScreenOffsetY = (ApplicationData.screenHeight - (m_fEngineScale * nScreenY)) / 2.0f;
		
		
	}

	/**
	 * Indexes the story tables in every mode, so it needs a valid level index. m_nMovesLeft first
	 * takes m_nMaxSeqMoves, and story mode then overrides it with the table value.
	 */
	public static void Load2(DataInputStream dis)
	{
		CGLevelStats.Reset();
		CGUserCareer.m_nMoney = 0;
		
		m_bPause				= false;
		m_nEngineTime	= 0;
		m_bGameOver				= false;
		m_nGameOverDelay		= 0;
		m_nGameResult			= 0;
		m_nUpdateDeltaTime		= 0;

		m_bGameActive = true;

		m_nMovesLeft = m_nMaxSeqMoves;

		m_fLifeLine						= 1;
		m_nCurrentLevelTime = m_arrStoryLevelTime[m_nCurrentStoryLevel] *1000;
		
		m_nMaxArcadeLevelMoves = m_arrStoryLevelMaxMoves[m_nCurrentStoryLevel];
		m_nCurrentLevelTimeLimit = m_arrStoryLevelTime[m_nCurrentStoryLevel];
		m_nCurrentLevelScoreNeeded = m_arrStoryLevelScoreNeeded[m_nCurrentStoryLevel];
		
		if(m_nGameMode == CGEngine.eGameMode_Story)
		{
			m_nMovesLeft = m_nMaxArcadeLevelMoves;
		}
		
		m_bGameActive = true;

		m_nTouchActive = false;
		m_fTouchX = -1000000.0f;
		m_fTouchY = -1000000.0f;

		m_StartSelectPointX = -1000000.0f;
		m_StartSelectPointY = -1000000.0f;
		m_CurrentSelectPointX = -1000000.0f;
		m_CurrentSelectPointY = -1000000.0f;

		// Effects are cleared before the new board is created so that nothing from the previous
		// level carries over.
		CGHit.Reset();
		GiftScore.Reset();


		m_nViewMode = 0;
		m_nGameTick = 0;

		// A fresh board is made on every load; Update and Render both dereference it.
		m_Board = new CGBoard();
		m_Board.Init();

		m_nExtTime = 0;
	}

	public static int Init()
	{
		return 1;
	}

	public static void Destroy()
	{
	}



	/**
	 * Frames longer than 30 ms are split into slices. For 100 ms, the loop runs at nT = 30, 60 and
	 * 90, giving three 30 ms steps, then 100 % 30 = 10 adds one 10 ms step. At exactly 60 ms the
	 * remainder is 0 and is skipped.
	 */
	public static void Update(int nDeltaTimeInMs)
	{
		m_nUpdateDeltaTime = nDeltaTimeInMs;
		m_nEngineTime += m_nUpdateDeltaTime;

		if(ApplicationData.isInGameMode())
		{
			// This check runs once per frame, before slicing and even while paused. It opens the
			// info screen with the current screen as parent and marks the current one for closing.
			int specialJewelToUnlock = m_arrStoryLevelUnlockSpecialJewel[CGEngine.m_nCurrentStoryLevel];

			if( specialJewelToUnlock >= 0)
			{
				if(CGUserCareer.m_arrSpecjalJewelInfoNeeded[specialJewelToUnlock])
				{
					TextInfoScreen tis = new TextInfoScreen(specialJewelToUnlock);
					UIScreen.SetNextScreen(tis);
					UIScreen.GetNextScreen().setParent(UIScreen.GetCurrentScreen());
					UIScreen.GetCurrentScreen().readyForClose = true;

					// Clearing the flag keeps the info screen from reappearing on later frames.
					CGUserCareer.m_arrSpecjalJewelInfoNeeded[specialJewelToUnlock] = false;

				}
			}

		}
		

		int nT;
		if(m_nUpdateDeltaTime > 30) //  SpeedLimit 1/30
		{
			for(nT=30; nT<=m_nUpdateDeltaTime ;nT+=30)
			{
				UpdateInternal(30);
			}

			nT = m_nUpdateDeltaTime % 30;
			if(nT>0)
			{
				UpdateInternal(nT);
			}
		}
		else
		{
			UpdateInternal(m_nUpdateDeltaTime);
		}
	}


	/**
	 * Pause freezes everything here, including m_nGameTick and the game-over countdown.
	 */
	public static void UpdateInternal(int nDeltaTimeInMs)
	{
		m_nViewMode = 0;

		if (ApplicationData.isInGameMode())
		{
			if ((m_nGameMode == eGameMode_Story) && (m_nCurrentStoryLevel >= eLevelsPerWorld))
			{
				m_nViewMode = 0;
			}
		}

		if (m_bPause == false)
		{
			m_nGameTick++;

			if (m_bGameActive)
			{
				if(m_nGameMode == eGameMode_Story)
				{
					checkAndActivateBoost();
				}

				// Boosts are applied before conditions are checked, and conditions before the
				// board steps.
				CheckSuccessLosConditions(nDeltaTimeInMs);

				// In survival mode the board stops stepping once the life line reaches 0.
				if(m_nGameMode != eGameMode_Survival)
				{
					m_Board.Step(nDeltaTimeInMs);
				}
				else if(m_nGameMode == eGameMode_Survival && m_fLifeLine > 0)
				{
					m_Board.Step(nDeltaTimeInMs);
					System.out.println(""+m_fLifeLine);
				}

				CGHit.StepAll(nDeltaTimeInMs);

				GiftScore.StepAll(nDeltaTimeInMs);
			}

			if (m_bGameActive && m_bGameOver)
			{
				HandleGameOver(nDeltaTimeInMs);
			}
		}
	}




	// Boost Activation.
	public static boolean isPowerUpAvailable(int powerup_id)
	{
		return m_arrPowerUps[powerup_id];
	}

	/**
	 * Scans the selected slots for powerup_id.
	 */
	public static boolean isBoostActive(int powerup_id)
	{

		for(int i= 0; i < SelectBoostScreen.boostTable.length; ++i)
		{
			if(m_nSelectedBoosts[i] == powerup_id)
				return true;
		}

		return false;
	}

	/**
	 * Consumes the boost choices left in boostTable by the boost screen, applying each one once
	 * because its entry is reset to -1. The free-time boost adds 10 to both the moves left and the
	 * maximum moves.
	 */
	private static void checkAndActivateBoost()
	{
		
		for(int i= 0; i < SelectBoostScreen.boostTable.length; ++i)
		{
			if(SelectBoostScreen.boostTable[i] != -1 )
			{
				switch(SelectBoostScreen.boostTable[i])
				{
				case e_power_up_multi_point :
				{
					Log.i("BOOST", "score x2");

					POINTS_FOR_JEWEL_DESTROYED_ARCADE = 10;
					m_nSelectedBoosts[i] = e_power_up_multi_point;
					SelectBoostScreen.boostTable[i] = -1;
				}
				break;

				case e_power_up_free_time :
				{
					Log.i("BOOST", "+10 ruchow na uko\u0144czenie lewelu");

					m_nMovesLeft += 10;
					m_nMaxArcadeLevelMoves += 10;
					m_nSelectedBoosts[i] = e_power_up_free_time;
					SelectBoostScreen.boostTable[i] = -1;
				}

					
				break;

				case e_power_up_big_bombs :
				{
					Log.i("BOOST", "wybuch bomby x2");

					CGBoard.rangeOfBombJewel = 2;
					m_nSelectedBoosts[i] = e_power_up_big_bombs;
					SelectBoostScreen.boostTable[i] = -1;
				}

				break;

				case e_power_up_random16 :
				{

					Log.i("BOOST", "czas na combo zwieksza sie +3 sekundy");
					m_nSelectedBoosts[i] = e_power_up_random16;
					SelectBoostScreen.boostTable[i] = -1;
				}

				break;

				case e_power_up_special_gem :
				{
					Log.i("BOOST", "gra rozpoczyna sie jednym losowym kamieniem specjalnym");

					CGBoard.randomSpecjalJewelOnBoard =true;
					m_nSelectedBoosts[i] = e_power_up_special_gem;
					SelectBoostScreen.boostTable[i] = -1;

				}

				break;

				}
			}
		}
	}

	/**
	 * Restores the default points per jewel and bomb range; called just before a story level is
	 * judged.
	 */
	public static void resetBoostModifications()
	{
		POINTS_FOR_JEWEL_DESTROYED_ARCADE = 5;
		CGBoard.rangeOfBombJewel = 1;
	}
	/**
	 * Every mode's checks run only when no modal screen is open (GetModalScreen() < 1).
	 */
	private static void CheckSuccessLosConditions(int nDeltaTimeInMs)
	{
		if (m_nGameMode == eGameMode_Story && UIScreen.GetCurrentScreen().GetModalScreen() < 1)
		{

			if (m_nMovesLeft <= 0)
			{

				// Judging waits until the board has stayed ready for over 1000 ms, so cascades
				// finish first; any step where it is not ready resets the counter.
				if(m_Board.IsReady())
				{

					m_nExtTime += nDeltaTimeInMs;

				}else
					m_nExtTime = 0;


				System.out.println("m_nExtTime = "+m_nExtTime);



				if( m_nExtTime > 1000)
				{
					resetBoostModifications();

					boolean levelWon = true;

					// A requirement of zero or less counts as a win.
					if (m_nCurrentLevelScoreNeeded > 0)
					{
						if (m_nCurrentLevelScoreNeeded > CGLevelStats.m_nScore)
						{
							levelWon = false;
							CGAchievements.completeAchievement(CGAchievements.eAchi_firstMapFailed);
						}
					}

					if (levelWon)
					{
						EventWin();
					} else
					{
						EventLost(false);
					}
				}

			}
			else
			{
				// The timer only counts down while moves remain; by itself it ends nothing.
				m_nCurrentLevelTime -= nDeltaTimeInMs;
				if (m_nCurrentLevelTime < 0)
				{
					m_nCurrentLevelTime = 0;
				}
			}
		}
		else if (m_nGameMode == eGameMode_Sequence && UIScreen.GetCurrentScreen().GetModalScreen() < 1)
		{

			// Sequence mode loses when the moves reach exactly zero.
			if (m_nMovesLeft == 0)
			{

				EventLost(false);
			}

		}
		else if (m_nGameMode == eGameMode_Survival && UIScreen.GetCurrentScreen().GetModalScreen() < 1)
		{

			if (m_fLifeLine <= 0)
			{
				EventLost(false);
			}
			else
			{								
				CGLevelStats.m_nSurvivalTime += nDeltaTimeInMs;
				// At the start rate of 0.01 per second, a 30 ms slice drains 0.0003. After 300 s
				// of survival the factor is 0.5, giving a rate of 0.01*0.5 + 0.4*0.5 = 0.205. From
				// 600 s on, the rate stays at 0.4.
				m_fLifeLine -= (((float)nDeltaTimeInMs) / 1000) * m_fCurrentLifeTimeDecPerSec;

				if (m_fLifeLine < 0)
					m_fLifeLine = 0;


				float factor = ((float)CGLevelStats.m_nSurvivalTime) / (((float)m_nFromStartToEndInSecs) * 1000.0f);

				if (factor >= 1.0f)
					factor = 1.0f;

				m_fCurrentLifeTimeDecPerSec = (m_fStartLifeTimeDecPerSec * (1.0f - factor)) + (m_fEndLifeTimeDecPerSec * factor);

			}
		}


		// Play-time stats stop accumulating once the game is over.
		if (m_bGameOver == false)
		{
			CGLevelStats.m_nTimeStatsInMs += nDeltaTimeInMs;
		}
	}

	/**
	 * Acts only while the delay is positive, so the screen change happens once, on the step where
	 * the delay crosses zero. Both the current and next screens are cleared before the score
	 * screen is set.
	 */
	private static void HandleGameOver(int nDeltaTimeInMs)
	{
		if (m_nGameOverDelay > 0)
		{
			m_nGameOverDelay -= nDeltaTimeInMs;
			if (m_nGameOverDelay <= 0)
			{
				m_nGameOverDelay = 0;
				
				if (m_nGameResult < 0)
				{
					if (m_nGameMode == CGEngine.eGameMode_Story)
					{
						UIScreen.SetCurrentScreen(null);
                  UIScreen.SetNextScreen(null);
						UIScreen.SetCurrentScreen(new StoryScoreScreen(-1));
					}	
					else if (m_nGameMode == CGEngine.eGameMode_Survival)
					{
						UIScreen.SetCurrentScreen(null);
                  UIScreen.SetNextScreen(null);
						UIScreen.SetCurrentScreen(new SurvivalScoreScreen(999));
					}	
					else
					{
						UIScreen.SetCurrentScreen(null);
                  UIScreen.SetNextScreen(null);
						UIScreen.SetCurrentScreen(new SequenceScoreScreen(999));
					}

					
				}
				else
				{
					UIScreen.SetCurrentScreen(null);
               UIScreen.SetNextScreen(null);
					UIScreen.SetCurrentScreen(new StoryScoreScreen(999));
					
					// For example, with 180 needed and a score of 300, the score falls short of
					// 360 but reaches 270, earning 2 stars. The stored value only ever increases.
					int nStars = CGUserCareer.m_arrLevelScore[ m_nCurrentStoryLevel];
					int nEarnedStars = 0;
					
					if (CGLevelStats.m_nScore >= m_arrStoryLevelScoreNeeded[m_nCurrentStoryLevel]*2)
					{
						nEarnedStars = 3;
					}
					else if (CGLevelStats.m_nScore >= (m_arrStoryLevelScoreNeeded[m_nCurrentStoryLevel]+(m_arrStoryLevelScoreNeeded[m_nCurrentStoryLevel]/2)))
					{
						nEarnedStars = 2;
					}
					else if (CGLevelStats.m_nScore >= m_arrStoryLevelScoreNeeded[m_nCurrentStoryLevel])
					{
						nEarnedStars = 1;
					}
					
					if (nEarnedStars > nStars)
					{
						CGUserCareer.m_arrLevelScore[m_nCurrentStoryLevel]=nEarnedStars;
					}
				}
			}
		}
	}

	/**
	 * The m_bGameOver guard makes the first result stick; later win or loss events are ignored
	 * until Load2 clears the flag.
	 */
	public static void EventWin()
	{
		if (m_bGameOver == false)
		{
			m_bGameOver = true;
			m_nGameOverDelay = GAME_OVER_DELAY;
			m_nGameResult = 1;
			CGSoundSystem.Play(CGSoundSystemEnums.eAplause, false);


		}
	}

	/**
	 * Unlike EventWin, the sound here is optional and depends on the caller.
	 */
	public static void EventLost(boolean bPlaySound)
	{
		if (m_bGameOver == false)
		{
			m_bGameOver = true;
			m_nGameOverDelay = GAME_OVER_DELAY;
			m_nGameResult = -1;
			if (bPlaySound)
			{
				CGSoundSystem.Play(CGSoundSystemEnums.eUuuaaa, false);
			}
		}
	}

	/**
	 * Drawing and the dynamic-object and achievement-popup steps happen only while active with no
	 * modal open. Dynamics advance by the whole last frame delta rather than per slice.
	 */
	public static void Render()
	{
		// Render game if we can
		if (m_bGameActive && UIScreen.GetCurrentScreen().GetModalScreen() < 1)
		{
			m_Board.Render();
			GiftScore.RenderAll();
			CGHit.RenderAll();

			CGDynamicObj.StepCurrentDynamics(m_nUpdateDeltaTime);

			AchievementPopup.Step();
		}
	}

}
