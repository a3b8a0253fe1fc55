/*
 * Static hub for the app's lifecycle and frame loop. startApp creates the AppCanvas once, initGame
 * loads the font and language pack and builds MyGame, and loadApp reads settings, records the
 * canvas size and shows Logo0Screen. Step runs each frame: it counts FPS, derives a delta time,
 * updates and draws the game and the current UIScreen, drains the key and touch queues, then
 * handles back requests and screen changes. pauseApp and resumeApp save state, stop or restart
 * audio, and set the incomingCall and pauseApp flags that Step reads to decide what to run.
 */
package dormerix.core;

import android.app.Activity;
import android.media.AudioManager;
import android.util.Log;

import dormerix.core_gui.UIScreen;
import dormerix.font.CGFont;
import dormerix.gameplay.Game;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic3d.CGCamera;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.MyGame;
import dormerix.project_gui.Logo0Screen;
import dormerix.system.Options;
import dormerix.system.Platform;

import com.dormerix.jewelclashppd.R;

import java.util.Locale;
import java.util.Random;

public class ApplicationData {
	/**
	 * Must be assigned before destroyApp or MinimizeApp run, since both call finish on it without
	 * a null check.
	 */
	public static Activity m_AppActivity = null;
	
	public static int screenWidth;
	public static int screenHeight;
	
	/**
	 * Set false after the first startApp, so later startApp calls keep the existing AppCanvas.
	 */
	private static boolean firstTimeInit = true;

	/**
	 * previousTime is the timestamp the next Step measures from; m_deltaTime keeps the last delta
	 * handed to the frame, and is only updated while incomingCall is false.
	 */
	public static long m_deltaTime, previousTime;
	/**
	 * Both flags are raised together by pauseApp; resumeApp always clears incomingCall but clears
	 * pauseApp only when it was set, and only then restarts audio.
	 */
	private static boolean incomingCall, pauseApp = false;
	@SuppressWarnings("unused")
	private static Random rnd = new Random();
	
	/**
	 * While true, the next Step seeds previousTime and uses a zero delta, so setting it again
	 * avoids one large jump after a long gap.
	 */
	public static boolean modeFirstFrame = true;

   //--------------------------------------------------
   public static String   Midlet_Version = "v.2.0";
   //--------------------------------------------------

   //--------------------------------------------------
   public static CGFont defaultFont = null; 
   public static LanguagePack lp = null;

   //--------------------------------------------------
   // In game data
   public static Game game = null;
   public static AppCanvas gameCanvas = null;

   /**
    * resumeApp dereferences this without a null check, so it must be set before the app is resumed
    * after a pause.
    */
   public static AudioManager audioManager = null;
   public static boolean m_bDestroyApp = false;

   //--------------------------------------------------
   // Game-play data
   public static final int GAME_MODE_MAIN_MENU = 3;
   public static final int GAME_MODE_IN_GAME   = 4;
   
   public static boolean isInGameMode() { return (generalGameMode == GAME_MODE_IN_GAME); }
   public static void    setGameMode() { generalGameMode = GAME_MODE_IN_GAME; }
   protected static int generalGameMode = GAME_MODE_MAIN_MENU;

   public static boolean isMainMenuMode() { return (generalGameMode == GAME_MODE_MAIN_MENU); }
   public static void    setMainMenuMode() {
	   // Music is started before the mode changes, so code reading the mode during PlayMusic still
	   // sees the old mode.
	   CGSoundSystem.PlayMusic(R.raw.mainmenu);		
	   generalGameMode = GAME_MODE_MAIN_MENU;
   }	

   //--------------------------------------------------
   // Music

   public static void    PlayMusicMenu() {
	   // Platform.m_bHiMusic selects the full-quality track; otherwise the MIDI version of the
	   // same piece is played.
	   if(Platform.m_bHiMusic){
		   CGSoundSystem.PlayMusic(R.raw.mainmenu);
   		}
	   else{
		   CGSoundSystem.PlayMusic(R.raw.mainmenu_midi);
   		}
   }
   
   public static void    PlayMusicInGame() {
	   if(Platform.m_bHiMusic){
		   CGSoundSystem.PlayMusic(R.raw.mainmenu);		
		}
	   else{
		   CGSoundSystem.PlayMusic(R.raw.mainmenu_midi);		
		}
   }

   
   //--------------------------------------------------
   // Game-play data
   public static CGFont getFontByID( int fontID )
   {
	   // Every id, including 0, returns defaultFont, which stays null until loadFonts has run.
	   switch (fontID)
	   {
	   case 0 :
	   default:	    		
		   return defaultFont;
	   }
   }

   //--------------------------------------------------
   // Accessors
   public static Game     getGame() { return game; }

   //--------------------------------------------------
   // Game timer engine
   
   public static void startGameTimer()
   {
	   // not needed for android
   }
   
   //--------------------------------------------------
   // Language & Font
   public static void selectLanguage() {
	   // Uses the language's English display name, so the match does not depend on the device's UI
	   // language; for example a German locale yields "German" and languageID 1.
	   String lang = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH);
	   String localeName = Locale.getDefault().toString();
	   Log.i("Lang", "********************************************");
	   Log.i("", "Lang = " + lang);
		if (lang.equals("English")) 	  {
			Options.languageID = 0;
			Options.isLanguageSelected = true;
		} else
		if (lang.equals("German")) 	  {
			Options.languageID = 1;
			Options.isLanguageSelected = true;
		} else
		if (lang.equals("French")) 	  {
			Options.languageID = 4;
			Options.isLanguageSelected = true;
		} else
		if (lang.equals("Italian")) 	  {
			Options.languageID = 3;
			Options.isLanguageSelected = true;
		} else
		if (lang.equals("Spanish")) 	  {
			Options.languageID = 2;
			Options.isLanguageSelected = true;
		} else	if (lang.equals("Portuguese")) {
			// Portuguese maps to 5, or to 6 for the pt_BR locale; any unmatched language shows
			// texts in 0 until the player picks one on the LanguageScreen.
			Options.languageID = 5;
			if(localeName.equals("pt_BR"))
				Options.languageID = 6;
			Options.isLanguageSelected = true;
		}else
		{
			// Unknown languages fall back to 0 and leave isLanguageSelected false, so later code
			// can still ask the player.
			Options.languageID = 0;
			Options.isLanguageSelected = false;
		}		
	}

   //--------------------------------------------------
   // Application construct & destruction
   public static void loadApp()
   {
	   // readFromStore is empty here; Options must be read before the canvas size is taken, and
	   // gameCanvas must already exist, which startApp ensures.
	   readFromStore();
	   selectLanguage();
	   Options.readConfigurationFromStore();
       
	   screenWidth = gameCanvas.getWidth();
	   screenHeight = gameCanvas.getHeight();	   
	   CGSoundSystemEnums.initialize();
	   generalGameMode = GAME_MODE_MAIN_MENU;

	   // Logo0Screen becomes the first screen Step updates and paints.
	   UIScreen.SetCurrentScreen( new Logo0Screen() );
   }

   public static void loadFonts()
   {
      defaultFont = new CGFont();
      defaultFont.Load(Platform.mainFolder + "/font.txt");
   }

   public static void loadLanguages()
   {
	      //Language selection!
	      if( Options.languageID == -1 )
	   	  		Options.languageID = 0;
	      lp       = LanguagePack.create( "/gameTexts.EEE", Options.languageID );
   }

   public static void initFontAndLanguage()
   {
      //Late init purposes!
	   loadFonts();
	   loadLanguages();
   }

   public static void initGame()
   {
      loadFonts();
      loadLanguages();

      // The game is built only after the font and texts exist, since its init may use them.
      game = new MyGame();
      game.init();

   }

////////////////////////////////////////////////////////////////////////////////
// Methods called by GameCanvas

   public static void backPressed()
   {
      // Only raises a flag; Step acts on it after input has been processed, and only when a screen
      // exists at that time.
      if(UIScreen.GetCurrentScreen() != null)
          UIScreen.m_bOnBackFlag = true;
   }

   public  static void checkMusic()
   {
      // Restart the music if it is on but not playing
	  if(!incomingCall && !pauseApp)
      {	
      	if(Options.MusicOnOff)
   		{
    	   if(!CGSoundSystem.IsMusicPlayed())
			{
		   		if(Platform.m_bHiMusic)
   				{
		   			if(ApplicationData.isMainMenuMode())
		   			{
			   			CGSoundSystem.PlayMusic(R.raw.mainmenu);
		   			}
		   			else
		   			{
		   				CGSoundSystem.PlayMusic(R.raw.mainmenu);
					}
				}
				else
				{
					if(ApplicationData.isMainMenuMode())
		   			{
						CGSoundSystem.PlayMusic(R.raw.mainmenu_midi);
		   			}
		   			else
		   			{
						CGSoundSystem.PlayMusic(R.raw.mainmenu_midi);
					}						
				}
			}
		}
     }
   }

   public static void readFromStore()
   {
   }

   public static void writeToStore()
   {
   }
   
   //--------------------------------------------------
   // Main applications methods
   public static void startApp(){
	   // The canvas is created only once; loadApp needs it because it reads its width and height.
	   if (firstTimeInit) {
		   gameCanvas   = new AppCanvas();
		   firstTimeInit = false;
	   }
	   
	   incomingCall = false;
	   pauseApp = false;
	   
       startGameTimer();
       
	   // initGame runs before loadApp, so MyGame and the fonts exist before Logo0Screen becomes
	   // current.
	   initGame();
	   loadApp();
   }

   public static void pauseApp(){
		  // Raising both flags makes Step skip game and GUI work and only track time until
		  // resumeApp.
		  incomingCall = true;
		  pauseApp = true;
	
		  //---------------------------------------
		  Options.writeConfigurationToStore();
		  writeToStore();
		  CGUserCareer.Save();
		  CGAchievements.Save();
		  
		  CGSoundSystem.StopAll();
		  CGSoundSystem.StopMusic();		  
		  
		  // In game with the engine not yet paused, the current screen's onBack is called, the
		  // same path the back key takes.
		  if( isInGameMode() && !CGEngine.m_bPause && UIScreen.GetCurrentScreen() != null)
		     UIScreen.GetCurrentScreen().onBack();
		  
   }

   public static void resumeApp(boolean hasFocus){
		  incomingCall = false;
		  // A resume without a prior pause only clears incomingCall and changes no audio.
		  if (pauseApp)
		  {
			  pauseApp = false;
				  
			  CGSoundSystemEnums.initialize();
			  
	          // If another app is playing music, volumes are set to 0; otherwise they are restored
	          // to 0.5.
	          if (audioManager.isMusicActive())
			  {
	        	  //Disable music, sounds:
	        	  Options.MusicVolume = 0.0f;
	    		  Options.SoundVolume = 0.0f;
	    		  
	    		  if( hasFocus ) //if you don't have focus, user listens some other music...
	    			  checkMusic();
	    		  
	    		  if (UIScreen.GetCurrentScreen() != null)
	    			  UIScreen.GetCurrentScreen().afterPause();
			  } else 
			  {
				  // When coming back from muted music, musicID is reset to -1 before music is
				  // restarted.
				  if (Options.MusicVolume == 0.0f)
				  {
					  CGSoundSystem.musicID = -1;
				  }
	        	  //Enable music, sounds:
	    		  Options.MusicVolume = 0.5f;
	    		  Options.SoundVolume = 0.5f;
	    		  
	    		  if( hasFocus ) //if you don't have focus, user listens some other music...
	    			  checkMusic();
	    		  
	    		  // With music enabled, the track is chosen by mode: in-game or menu.
	    		  if(Options.MusicOnOff)
	    			  if( isInGameMode() ){
	    				  PlayMusicInGame();
	    			  }else{
	    				  PlayMusicMenu();
	    			  }   
	    		  
	    		  if (UIScreen.GetCurrentScreen() != null)
	    			  UIScreen.GetCurrentScreen().afterPause();
			  }
		  }
   }
   
   public static boolean getPauseApp(){
	   return pauseApp;
   }
   
   public static void destroyApp(boolean unconditional){
	   
	   
	     Options.writeConfigurationToStore();
	     writeToStore();
		
		 CGUserCareer.Save();
		 CGAchievements.Save();
		 
		 CGSoundSystem.StopAll();	
 		
		 // game is null if initGame never ran, so destroy is skipped in that case.
		 if(game!=null){
			 game.destroy();
	     }
		// Finishing the activity ends the app after all state has been saved and sounds stopped.
		m_AppActivity.finish();
   }
   

	public static void MinimizeApp()
	{
	   m_AppActivity.finish();
	}
   
	public static void quitApp()
	{
	   	// The flag is raised before destroyApp, so code that checks it sees that the quit was
	   	// requested.
	   	m_bDestroyApp = true;
	   	destroyApp(true);
	}   

   //--------------------------------------------------
   // Main processing methods
   public static void processKeyCommands()
   {
	   // is there any message
      while(true)
      {
         boolean bServed = false;

         // Each command is read with getKeyCommand(false) and removed only after dispatch, so it
         // is offered to the screen first and the game at most once; the queue is cleared after
         // the loop.
         KeyCommand cmd = MsgManager.getKeyCommand(false);
         if (cmd == null)
            break;
         
         if (UIScreen.GetCurrentScreen() != null)
      	   bServed = UIScreen.GetCurrentScreen().keyEvent(cmd);

         // Keys not consumed by the screen reach the game only when no modal screen is open; no
         // current screen means no modal one.
         if (!bServed && (UIScreen.GetCurrentScreen() == null || UIScreen.GetCurrentScreen().GetModalScreen() == 0))
         {   	   
      		if (game != null)
			   game.processKeyCommand(cmd);	
      		
         }
         MsgManager.removeKeyCommand();
      }
      MsgManager.clearKeyCommands();
   }
   
   public static void processTouchCommands()
   {
	   // is there any message
      while(true)
      {
    	  boolean bServed = false;

          TouchCommand cmd = MsgManager.getTouchCommand(false);
          if (cmd == null)
             break;
          
          if (UIScreen.GetCurrentScreen() != null)
          {
        	  bServed = UIScreen.GetCurrentScreen().keyTouchEvent(cmd);
          }

          // Unlike keys, touches reach the game only in GAME_MODE_IN_GAME, so menu-mode touches go
          // to screens alone.
          if (!bServed && generalGameMode == GAME_MODE_IN_GAME && (UIScreen.GetCurrentScreen() == null || UIScreen.GetCurrentScreen().GetModalScreen() == 0))
          {
        	  if(game!=null)
	        	 game.processTouchCommand(cmd);		
          }
          MsgManager.removeTouchCommand();
      
      }
      MsgManager.clearTouchCommands();
   }

   /**
    * FPS counters: frames are counted until at least 1000 ms have passed, then the count is stored
    * in m_nStats_FPS and reset.
    */
   public static long m_nStats_PrevTime = 0;
   public static int  m_nStats_CurrFrame = 0;
   public static int  m_nStats_FPS = 0;
   
   public static void Step()
   {
	  m_nStats_CurrFrame++;
	  // m_nStats_PrevTime starts at 0, so the first call already passes the check and reports an
	  // FPS of 1.
	  if (System.currentTimeMillis() - m_nStats_PrevTime >= 1000)
	  {
		  m_nStats_FPS  = m_nStats_CurrFrame;
		  m_nStats_PrevTime = System.currentTimeMillis();
		  m_nStats_CurrFrame = 0;
	  }
	  long currentTime;
	  long deltaTime = 0;
	  
	  if (modeFirstFrame) {
		  modeFirstFrame = false;
		  currentTime = System.currentTimeMillis();
		  previousTime = currentTime;
		  // On the first frame previousTime equals currentTime, so deltaTime is 0.
		  deltaTime = currentTime - previousTime;
	  } else if(Platform.STEP_DELTA_TIME_IN_MS == 0)
	  {
		  // REAL TIME
		  currentTime = System.currentTimeMillis();
		  deltaTime = currentTime - previousTime;

		  // Real-time deltas are capped, so a 250 ms stall advances logic by only 100 ms.
		  if (deltaTime > 100)
			  deltaTime = 100;
	  } else
	  {
		  // FIXED TIME
		  deltaTime = Platform.STEP_DELTA_TIME_IN_MS;
		  // In fixed mode time advances by exactly STEP_DELTA_TIME_IN_MS per call, whatever the
		  // wall clock says.
		  currentTime = previousTime + deltaTime;
	  }
	  
	  previousTime = currentTime;

      if (!incomingCall)
      {
    	 
    	  m_deltaTime = deltaTime;
    	  
    	  if(!pauseApp)
    	  {
    	  //--- Update and draw the game only when no opaque modal screen covers it
    	  if (UIScreen.GetCurrentScreen() == null || UIScreen.GetCurrentScreen().GetModalScreen() < 2)
    	  {
	          // The game is drawn first, then the view is set up again so the UI paints over it.
	          Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);
	          
	          if (game != null)
	          {
	        	  game.updateLogic(deltaTime);
	        	  
	        	  game.drawGamePlay();
	          }
	      }

    	  Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);
            
            if (UIScreen.GetCurrentScreen() != null)
            {
               UIScreen.GetCurrentScreen().onUpdate((int) deltaTime);
               UIScreen.GetCurrentScreen().paint();
            }

            Graphic2D.FlushGraphics();

          }
          else
          {
        	  // Only the GUI runs here; previousTime is reset to now, so time spent in this state
        	  // is not passed to the game later.
        	  previousTime = System.currentTimeMillis();

            // do GUI paints .. no Game Paints allowed
            Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);
            if (UIScreen.GetCurrentScreen() != null)
            {
               UIScreen.GetCurrentScreen().onUpdate((int) deltaTime);
               UIScreen.GetCurrentScreen().paint();
            }
            Graphic2D.FlushGraphics();
          }

         	// ----------------------------------------------------------------
                 
      } else 
      	// --- Incoming call ... only keep the timer current.
      {
    	  // Nothing is updated or drawn during a call; resetting previousTime stops the call's
    	  // duration from appearing as one big delta.
    	  previousTime = System.currentTimeMillis();
      }

      processKeyCommands();
      processTouchCommands();
      
      // user pressed On Back .. screen wants to close
      if (UIScreen.m_bOnBackFlag)
      {
    	  // The back flag is handled here, after input processing, and cleared even when no screen
    	  // exists.
    	  if (UIScreen.GetCurrentScreen() != null)
              UIScreen.GetCurrentScreen().onBack();
          UIScreen.m_bOnBackFlag = false;
      }

      // A screen is replaced only after it asks to close and its transition has ended; a queued
      // next screen wins, otherwise control returns to the parent, and a null parent leaves no
      // current screen.
      if (UIScreen.GetCurrentScreen() != null && UIScreen.GetCurrentScreen().isReadyForClose()
    		  == true && UIScreen.GetCurrentScreen().IsTransitionOver() == true)
      {
    	  UIScreen.GetCurrentScreen().onDestroy();
          if (UIScreen.GetNextScreen() != null)
          {
              UIScreen.SetCurrentScreen(UIScreen.GetNextScreen());
              UIScreen.GetCurrentScreen().StartTransitionIn();
              UIScreen.SetNextScreen(null);
          } else
          {
              UIScreen scr = UIScreen.GetCurrentScreen().getParent();
              UIScreen.SetCurrentScreen(scr);
              if( scr != null)
               scr.onFocusBack();
          }
      }
   }

     public static long getAppTime()
     {
    	 return System.currentTimeMillis();
     }
}
