/*
 * Draws the in-game overlay and refreshes it every frame from static fields of CGEngine and
 * CGLevelStats, with behaviour split by game mode. Story shows moves and score against targets
 * plus boost sockets, survival shows elapsed seconds, score and a life bar, and sequence shows
 * moves and score. The constructor loads the layout, hides what the mode does not use and resets
 * the static touch-button layout. onUpdate then rebuilds both labels, blinks them when resources
 * run low and, once moves or life reach zero, loads a blur layout a single time. Pausing pushes a
 * pause screen with this HUD as parent.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;

public class HudScreen extends UIScreen {
	public static final int ID_BUTTON_PAUSE = 100;
	
	public static final int ID_IMAGE_SOCKET1_BG = 400;
	public static final int ID_IMAGE_SOCKET2_BG = 401;
	public static final int ID_IMAGE_SOCKET3_BG = 402;
	public static final int ID_BUTTON_SOCKET1 = 410;
	public static final int ID_BUTTON_SOCKET2 = 411;
	public static final int ID_BUTTON_SOCKET3 = 412;
	public static final int ID_SCORE_LABEL = 200;
	public static final int ID_TIME_LABEL = 201;
	public static final int ID_BOOST_BG = 12;
	
	/**
	 * Fill and background textures for the survival life bar; the fill is clipped to a width
	 * proportional to the remaining life.
	 */
	CGTexture loadingBar = null ;
	CGTexture loadingBarBg = null;
	int offset = 0;
	int offsetPart = 0;
	String timeText =null;
	String scoreText =null;
	/**
	 * Milliseconds within the blink cycle: text and the low-life bar are shown while it is below
	 * 500 and hidden from 500 until it passes 1000 and restarts at 0; for example, 990 + 16 gives
	 * 1006, which resets it.
	 */
	private int blinkInterval = 0;
	/**
	 * Grows without reset, so the life bar background is drawn only once more than 2000 ms of
	 * updates have passed.
	 */
	private int barInterval = 0;
	private boolean isBlurredScreenNeeded;
	UIStaticText st_time;
	UIStaticText st_score;

	public static void DefaultTouchButtons() {
		// The jump control sits 80 scaled units in from the right edge and the slide control 80 in
		// from the left, both centred vertically and fully opaque.
		m_fTouchJumpX = ApplicationData.screenWidth - 80 * m_fScreenScale;
		m_fTouchJumpY = ApplicationData.screenHeight / 2;
		m_fTouchJumpAlpha = 1.0f;

		m_fTouchSlideX = 80 * m_fScreenScale;
		m_fTouchSlideY = ApplicationData.screenHeight / 2;
		m_fTouchSlideAlpha = 1.0f;		
		
		
		m_bHideTouchButtons = false;
	}

	public static boolean m_bHideTouchButtons;
	public static float m_fTouchJumpX, m_fTouchJumpY, m_fTouchJumpAlpha;
	public static float m_fTouchSlideX, m_fTouchSlideY, m_fTouchSlideAlpha;

	public HudScreen() {

		loadingBar = TextureManager.AddTexture("/menu/time_fill.png");
		loadingBarBg = TextureManager.AddTexture("/menu/time_bg.png");
		m_nModalScreen = 0;
		offset = loadingBar.GetWidth();
		offsetPart = offset / 60;
		isBlurredScreenNeeded = true;
		CGEngine.m_fCameraPosX = 0;
		CGEngine.m_fCameraPosY = 0;
		this.SetAlignment(3);	
		loadFromFile("/hud_career1_view.lrs");
		// Socket backgrounds are shown only in story mode, and socket buttons plus the boost
		// background are hidden in survival; sequence mode hides those buttons in onUpdate
		// instead.
		if (CGEngine.m_nGameMode != CGEngine.eGameMode_Story) {
			findByID(ID_IMAGE_SOCKET1_BG).setVisible(false);
			findByID(ID_IMAGE_SOCKET2_BG).setVisible(false);
			findByID(ID_IMAGE_SOCKET3_BG).setVisible(false);
			}
		if (CGEngine.m_nGameMode == CGEngine.eGameMode_Survival) {
			findByID(ID_BUTTON_SOCKET1).setVisible(false);
			findByID(ID_BUTTON_SOCKET2).setVisible(false);
			findByID(ID_BUTTON_SOCKET3).setVisible(false);
			findByID(ID_BOOST_BG).setVisible(false);
		}
		SetTransition(eTransitionType_Black, eTransitionType_Black, 500);
		
		
		 st_time = (UIStaticText)findByID(ID_TIME_LABEL);
		 st_score = (UIStaticText)findByID(ID_SCORE_LABEL);
		 
	     if (CGEngine.m_nGameMode == CGEngine.eGameMode_Story) {
		     	setBoostButtons();
		}
		m_nModalScreen = 0;
		DefaultTouchButtons();
	}

	public void onUpdate(int deltaTimeInMs) {
		super.onUpdate(deltaTimeInMs);
		blinkInterval+=deltaTimeInMs;
		barInterval+=deltaTimeInMs;
		if(blinkInterval > 1000) blinkInterval=0;
		if (CGEngine.m_nGameMode == CGEngine.eGameMode_Story) {
							
			timeText = ApplicationData.defaultFont.encodeDynamicString(CGEngine.m_nMovesLeft+"/"+CGEngine.m_nMaxArcadeLevelMoves);
			scoreText = ApplicationData.defaultFont.encodeDynamicString(CGLevelStats.m_nScore + "/"+ CGEngine.m_nCurrentLevelScoreNeeded );
				
			
			// With five or fewer moves left, the counter is set to an empty string for the second
			// half of each blink cycle, which hides it.
			if (CGEngine.m_nMovesLeft <= 5) {
				   if(blinkInterval<500)
					   timeText = ApplicationData.defaultFont.encodeDynamicString(CGEngine.m_nMovesLeft+"/"+CGEngine.m_nMaxArcadeLevelMoves);
				   else timeText = "";
			} else timeText = ApplicationData.defaultFont.encodeDynamicString(CGEngine.m_nMovesLeft+"/"+CGEngine.m_nMaxArcadeLevelMoves);
			if ((CGEngine.m_nMovesLeft == 0) && (isBlurredScreenNeeded)) {
				loadFromFile("/blur_view.lrs");
				isBlurredScreenNeeded = false;
			}
		} else if (CGEngine.m_nGameMode == CGEngine.eGameMode_Survival) {
			
			if ((CGEngine.m_fLifeLine <= 0) && (isBlurredScreenNeeded)) {
				loadFromFile("/blur_view.lrs");
				isBlurredScreenNeeded = false;
			}
	
			// Survival time is kept in milliseconds and shown as whole seconds by integer
			// division, e.g. 61500 becomes 61.
			timeText = ApplicationData.defaultFont.encodeDynamicString(""+CGLevelStats.m_nSurvivalTime / 1000);
			scoreText = ApplicationData.defaultFont.encodeDynamicString(""+CGLevelStats.m_nScore );
			if(barInterval > 2000)Graphic2D.DrawImage(loadingBarBg, ApplicationData.screenWidth/2, ApplicationData.screenHeight- loadingBarBg.GetHeight()/2, 33);
			// The life line is treated as a fraction of full life; at 0.5 with a 200-pixel fill
			// texture, only the left 100 pixels are drawn.
			offset = (int) (CGEngine.m_fLifeLine*loadingBar.GetWidth());
			// the life bar blinks once it drops to a quarter or less
			if(CGEngine.m_fLifeLine > 0.25f)Graphic2D.DrawRegion(loadingBar,0, 0, offset, loadingBar.GetHeight(), 0, ApplicationData.screenWidth/2 -loadingBarBg.GetWidth()/2, ApplicationData.screenHeight -loadingBar.GetHeight()/2, 36);
			else {if(blinkInterval<500){Graphic2D.DrawRegion(loadingBar,0, 0, offset, loadingBar.GetHeight(), 0, ApplicationData.screenWidth/2 -loadingBarBg.GetWidth()/2, ApplicationData.screenHeight -loadingBar.GetHeight()/2, 36);}}
		}else if (CGEngine.m_nGameMode == CGEngine.eGameMode_Sequence) {			
			if ((CGEngine.m_nMovesLeft == 0) && (isBlurredScreenNeeded)) {
				loadFromFile("/blur_view.lrs");
				isBlurredScreenNeeded = false;
			}
			// Sequence mode starts blinking earlier, at ten or fewer moves, and counts against the
			// sequence move limit instead.
			if (CGEngine.m_nMovesLeft <= 10) {
				if(blinkInterval<500)
				timeText = ApplicationData.defaultFont.encodeDynamicString(CGEngine.m_nMovesLeft+"/"+CGEngine.m_nMaxSeqMoves);
				 else timeText = "";
			}else timeText = ApplicationData.defaultFont.encodeDynamicString(CGEngine.m_nMovesLeft+"/"+CGEngine.m_nMaxSeqMoves);

			scoreText = ApplicationData.defaultFont.encodeDynamicString(""+CGLevelStats.m_nScore);

			// These are hidden again on every frame, so showing them elsewhere is undone by the
			// next update.
			findByID(ID_BUTTON_SOCKET1).setVisible(false);
			findByID(ID_BUTTON_SOCKET2).setVisible(false);
			findByID(ID_BUTTON_SOCKET3).setVisible(false);
			findByID(ID_BOOST_BG).setVisible(false);
			
		}
		// Label styling is reapplied every frame before the new text is set, so both labels must
		// have been found in the layout.
		st_score.setAlignment(10);	
		st_score.SetFontID(0);
		st_score.setFontSize(35.0f);
		st_score.setText(scoreText);
		st_time.setAlignment(6);	
		st_time.SetFontID(0);
		st_time.setFontSize(35.0f);
		st_time.setText(timeText);
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		if (nID == ID_BUTTON_PAUSE) {
			onBack();

			return true;
		}
		return false;
	}

	@Override
	public void onBack() {
		// The engine is paused first; the pause screen then becomes the current screen at once
		// rather than through the close sequence, and the next-screen slot is cleared afterwards.
		CGEngine.m_bPause = true;

		SetNextScreen(new LevelPauseScreen());
		GetNextScreen().setParent(this);
		readyForClose = true;

		SetCurrentScreen(GetNextScreen());
		SetNextScreen(null);
		readyForClose = true;
	}
	
	public void setBoostButtons () {
		// Boost slot i drives button ID_BUTTON_SOCKET1 + i, so slot 0 maps to 410 and slot 2 to
		// 412; an entry of -1 hides the slot, and any other value indexes
		// SelectBoostScreen.m_Textures for its icon.
		for(int i=0; i< SelectBoostScreen.boostTable.length; i++) {
			int id = SelectBoostScreen.boostTable[i];			
			
			if(id==-1) 		findByID(ID_BUTTON_SOCKET1+i).setVisible(false);
			else {
				findByID(ID_BUTTON_SOCKET1+i).setVisible(true);
				((UIButton) findByID(ID_BUTTON_SOCKET1+i)).changeNormalTextures(SelectBoostScreen.m_Textures[id]);
			}
		}
	}

}
