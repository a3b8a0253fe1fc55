/*
 * Connects the game framework's lifecycle callbacks to the engine. init loads the player career
 * and achievements, registers the particle templates and seeds RandSync before handing off to
 * CGEngine.Init, and destroy releases and saves. After startLoading, level loading runs across
 * repeated stepLoading calls, each performing one stage on a single stream, and endLoading
 * switches to HudScreen. Touches are converted from screen to engine coordinates and written into
 * CGEngine's touch and board-selection fields, where -1000000 means no selection.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.Log;
import dormerix.core.RandSync;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.graphic3d.CGCamera;
import dormerix.particles.CGDynamicObj;
import dormerix.particles.CGParticlePlanarObject;
import dormerix.project_gui.HudScreen;
import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MyGame extends Game {

    public static final int NUM_WAVES = 10;
    
    public WorldMap m_WorldMap = null;

    // loading temp staff
    protected DataInputStream   m_dis = null;
    public int                  m_nLoadingStepNr = 0;
    
    public int                  m_nLastTouchX = -1;
    public int                  m_nLastTouchY = -1;
    public int                  m_nLastFlickX = -1;
    public int                  m_nLastFlickY = -1;

    @Override
    public int init() {

        CGUserCareer.Reset();
        CGUserCareer.Load();
        CGAchievements.Load();
        CGDynamicObj.Initialize();

        CGDynamicObj.SetParticlePlanarObject(new CGParticlePlanarObject());
        CGDynamicObj.SetGlobalScale(30);

        CGDynamicObj.CreateDynamicObjectTemplate("/DO/explosion.do", "explosion.do");
        CGDynamicObj.CreateDynamicObjectTemplate("/DO/score_50.do", "score_50.do");

        CGDynamicObj.CreateDynamicObjectTemplate("/DO/pup_bomb.do", "pup_bomb.do");
        CGDynamicObj.CreateDynamicObjectTemplate("/DO/pup_star.do", "pup_star.do");
        CGDynamicObj.CreateDynamicObjectTemplate("/DO/pup_go.do", "pup_go.do");
        CGDynamicObj.CreateDynamicObjectTemplate("/DO/pup_color.do", "pup_color.do");
        CGDynamicObj.CreateDynamicObjectTemplate("/DO/pup_random.do", "pup_random.do");
        CGDynamicObj.CreateDynamicObjectTemplate("/DO/pup_destroyer.do", "pup_destroyer.do");

        AchievementPopup.Init();

        RandSync.Init();

        // The cast binds before the modulo, so the seed lies between -999 and 999.
        int startRand = (int) System.currentTimeMillis() % 1000;
        RandSync.SetStartValue( startRand );

        return CGEngine.Init();
    }

    @Override
    public void processKeyCommand(KeyCommand cmd) {
        // empty
    }

    @Override
    public void processTouchCommand(TouchCommand cmd) {

        if (CGEngine.m_bGameActive == true) {
            // Actions 1 and 3 start a selection, action 2 moves it, and any other action ends it.
            if(cmd.action == 1
                || cmd.action == 3)
            {
	            // Screen to engine coordinates: with areaX 250, offset 10 and scale 2, fX is 120.
	            float fViewModeScale = 1f * CGEngine.m_fEngineScale;
	            float fX = ((float)cmd.areaX - CGEngineRenderer.m_fScreenOffsetX) / fViewModeScale;
	            float fY = ((float)cmd.areaY - CGEngineRenderer.m_fScreenOffsetY) / fViewModeScale;

	            CGEngine.m_nTouchActive = true;
	            CGEngine.m_fTouchX = fX;
	            CGEngine.m_fTouchY = fY;

	            if(CGEngine.m_Board.IsReady()) {
		            // Selection points are relative to the board's top-left corner. A press
		            // outside the board rectangle, or on a board that is not ready, gets the
		            // -1000000 sentinel.
		            CGEngine.m_StartSelectPointX = fX - CGBoard.m_fStartX;
		            CGEngine.m_StartSelectPointY = fY - CGBoard.m_fStartY;

		            if ( CGEngine.m_StartSelectPointX > 0 &&
			            CGEngine.m_StartSelectPointX < (CGBoard.BOARD_MAX_WIDTH * CGBoard.m_fSize) &&
			            CGEngine.m_StartSelectPointY > 0 &&
			            CGEngine.m_StartSelectPointY < (CGBoard.BOARD_MAX_HEIGHT * CGBoard.m_fSize))
		            {
			            // point inside board
		            } else {
			            CGEngine.m_StartSelectPointX = -1000000.0f;
		            	CGEngine.m_StartSelectPointY = -1000000.0f;
		            }

		            CGEngine.m_CurrentSelectPointX = CGEngine.m_StartSelectPointX;
		            CGEngine.m_CurrentSelectPointY = CGEngine.m_StartSelectPointY;
	            }
	            else
	            {
		            CGEngine.m_StartSelectPointX = -1000000.0f;
		            CGEngine.m_StartSelectPointY = -1000000.0f;
	            }
            }
            else if(cmd.action != 2)
            {
	            if(CGEngine.m_Board.IsReady())
	            {
		            // ChangePos runs before the points are cleared, while they still hold the
		            // selection.
		            CGEngine.m_Board.ChangePos();
	            }

	            CGEngine.m_StartSelectPointX = -1000000.0f;
	            CGEngine.m_StartSelectPointY = -1000000.0f;
	            CGEngine.m_CurrentSelectPointX = -1000000.0f;
	            CGEngine.m_CurrentSelectPointY = -1000000.0f;
            }
            else
            {
	            float fViewModeScale = 1f * CGEngine.m_fEngineScale;
	            float fX = ((float)cmd.areaX - CGEngineRenderer.m_fScreenOffsetX) / fViewModeScale;
	            float fY = ((float)cmd.areaY - CGEngineRenderer.m_fScreenOffsetY) / fViewModeScale;

                // The difference from the previous touch is only printed; the stored touch
                // position is then replaced.
                float fDX = fX - CGEngine.m_fTouchX;
	            float fDY = fY - CGEngine.m_fTouchY;

                System.out.println("Flick: DX = "+fDX + "  DY =" + fDY);

	            CGEngine.m_nTouchActive = true;
	            CGEngine.m_fTouchX = fX;
	            CGEngine.m_fTouchY = fY;

                // The current point follows the touch only when the selection started inside the
                // board, since the sentinel start is negative.
                if(CGEngine.m_StartSelectPointX > 0 && CGEngine.m_StartSelectPointY > 0) {
                    CGEngine.m_CurrentSelectPointX = fX - CGBoard.m_fStartX;
                    CGEngine.m_CurrentSelectPointY = fY - CGBoard.m_fStartY;
                }
            }
        }

    }
    

    @Override
    public void destroy() {
        CGDynamicObj.Uninitialize();
        // The career is saved after the particle objects are released and before the engine is
        // destroyed.
        CGUserCareer.Save();
        CGEngine.Destroy();
    }

    @Override
    public void drawGamePlay() {

        // Draws the engine scene, then map layers 0 to 9 with pieces 0 to 100 (clamped per layer),
        // then CGEngine's own render, in that order.
        Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);

        CGEngineRenderer.Render();

        if (m_WorldMap != null) {
            m_WorldMap.Render(0, 9, 0, 100);
        }

        CGEngine.Render();
    }

    @Override
    public int startLoading(String fileName) {
        // Drops loaded textures and resets the loader to stage 0 before the first stepLoading
        // call.
        TextureManager.ClearTextures();
        CGEngineRenderer.Init();

        m_dis = null;
        m_nLoadingStepNr = 0;

        return 1;
    }

    @Override
    public int stepLoading(String csFileResourcePath) {
        
        try {
        	
            // Each call runs one stage and returns 1. The stages read the stream in file order:
            // map, CGEngine.Load1, then CGEngine.Load2, and the stream is closed after stage 3.
            // From stage 4 on, a call does nothing and still returns 1.
            if (m_nLoadingStepNr == 0) {
        
                InputStream is = FileManager.OpenFile(csFileResourcePath);
                                
                // A file that cannot be opened ends loading with 0 at stage 0.
                if (is == null) {
                    return 0;
                }
                
                m_dis = new DataInputStream(is);
                m_nLoadingStepNr = 1;
            } else if (m_nLoadingStepNr == 1) {
        
                if (m_dis != null) {
                    m_WorldMap = new WorldMap();                    
                    m_WorldMap.Load(m_dis);
                }
                
                m_nLoadingStepNr = 2;
            } else if (m_nLoadingStepNr == 2) {
                if (m_dis != null) {
                    CGEngine.Load1(m_dis);
                }
                m_nLoadingStepNr = 3;
            } else if (m_nLoadingStepNr == 3) {

                    if (m_dis != null) {
                        CGEngine.Load2(m_dis);
                        m_dis.close();
                    }

                    m_nLoadingStepNr = 4;
            }

            return 1;
        
        } catch (Exception ex) {
            Log.DEBUG_LOG(16, "Engine " + csFileResourcePath + " loading error!!!");
            try {
                if (m_dis != null) m_dis.close();
            } catch (IOException e) {
            }
            return 0;
        }
    }

    @Override
    public int endLoading(String csFileResourcePath) {

        UIScreen.SetNextScreen(new HudScreen());
        ApplicationData.setGameMode();

        ApplicationData.PlayMusicInGame();
        
        // Touch state starts out inactive at the -1000000 sentinel.
        CGEngine.m_nTouchActive = false;
        CGEngine.m_fTouchX = -1000000;
        CGEngine.m_fTouchY = -1000000;

        return 1;
    }

    @Override
    public void updateLogic(long deltaTimeInMs) {
        // Delta time is narrowed to int before it reaches the engine.
        CGEngine.Update((int) deltaTimeInMs);
  
    }

}
/*==========================================
        END OF FILE
==========================================*/
