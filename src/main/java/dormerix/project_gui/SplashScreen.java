/*
 * Loads what the game needs before the main menu. The constructor loads fonts and languages and
 * shows the translated loading text. onUpdate counts frames: on frame 20 it runs the one-time game
 * and gameplay setup and steps the menu background load. From frame 25 on, once lifeTime reaches
 * 4000, it moves to MainMenuScreen. A touch adds 5000 to lifeTime, so a tap cuts the wait short
 * but never skips the frame-20 setup.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGBoard;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGEngineRenderer;
import dormerix.project_gameplay.CGHit;
import dormerix.project_gameplay.CGJewel;
import dormerix.project_gameplay.GiftScore;
import dormerix.system.Options;

public class SplashScreen extends UIScreen{
	protected static final int ID_STATIC_TEXT = 200;
	
	/**
	 * Counts onUpdate calls (frames), not milliseconds.
	 */
	int nTicker = 0;
	UIStaticText st = null;
	
	public SplashScreen(){
		// Fonts and languages are loaded before the layout, because the loading text below uses
		// ApplicationData.lp.
		ApplicationData.loadFonts();
        ApplicationData.loadLanguages();
        
        
        
		loadFromFile("/splash_view.lrs");
		st  = (UIStaticText) findByID(ID_STATIC_TEXT);
		// The text control is null-checked, so a layout without ID 200 still loads.
		if(st!=null){
			st.setFontSize(36);
			st.setAlignment(3);
			st.setText(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_LOADING"));
		}
		m_nModalScreen = 2;
		
		SetTransition(eTransitionType_Black, eTransitionType_Black, 200);
	}
	
	@Override
	public void onBack(){
		ApplicationData.quitApp();
	}
	
	@Override
	public boolean onTouchUpAction(int nID) {
		return false;
	}
	
	@Override
	public void onUpdate(int deltaTimeInMs){
		super.onUpdate(deltaTimeInMs);
		
		nTicker++;
        // Once the transition has started, readyForClose stops any further setup or screen switch.
        if (!readyForClose)
        {
        // The check is ==, so the heavy setup runs exactly once, on the 20th frame.
        if (nTicker == 20)
        {
        ApplicationData.initGame();
        CGBoard.Initialize();
        CGJewel.Initialize();
        CGEngineRenderer.Init();
        CGHit.Initialize();

        GiftScore.Initialize();
        
        
        
       // Start loading menu background
        ApplicationData.game.startLoading("/menu_bg.lrs");

        // The menu background load is started and then advanced four steps here. The rest is left
        // to the next screens.
        ApplicationData.game.stepLoading("/menu_bg.lrs");
        ApplicationData.game.stepLoading("/menu_bg.lrs");
        ApplicationData.game.stepLoading("/menu_bg.lrs");
        ApplicationData.game.stepLoading("/menu_bg.lrs");

        CGEngine.m_bGameActive = false;
        }
        // For example, a tap on frame 10 puts lifeTime past 4000, but the switch still waits until
        // frame 25, after setup has run on frame 20.
        if (nTicker >= 25)
        {
        	// Shows splash screen for at least 4 seconds
        	if(lifeTime >= 4000f){
	            SetNextScreen(new MainMenuScreen());
	            
	            // Menu music starts only if the music option is on.
	            if (Options.MusicOnOff)
	                    ApplicationData.PlayMusicMenu();
	            readyForClose = true;

	    	    StartTransitionOut();
	    		StartAnimationOut();
        	}
        }
    }
	}
	@Override
	public boolean keyTouchEvent(TouchCommand cmd){
		// A touch does not switch screens directly. It only pushes lifeTime past the 4000
		// threshold, and the touch is consumed.
		lifeTime += 5000f;
		return true;
	}
	
	@Override
	public void paint(){
		// Paints the background black, draws the controls on top and the transition last.
		Graphic2D.SetColor(0);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
		drawControlls();
		
		drawTransition();
	}
	
}
