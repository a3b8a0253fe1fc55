/*
 * Shows a zoomed-out, draggable map of the current world's levels and starts the level the player
 * taps. The constructor loads the screen layout and the world map, then marks each level slot as
 * locked or paints its earned stars from career progress. It also shrinks the global engine scale
 * to 0.6 and keeps the previous value in lastfEngineScale. On a touch, the screen position is
 * turned into map coordinates. A press highlights a slot, and a release on the same slot launches
 * that level. A drag moves the shared CGEngine camera, which onUpdate rewrites every frame.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Log;
import dormerix.core.TouchCommand;
import dormerix.core.VectorF2;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGBoard;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGJewel;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.MyGame;
import dormerix.project_gameplay.WorldMap;
import dormerix.project_gameplay.WorldObject;
import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class SelectLevelAnimScreen extends UIScreen {

	protected static final int ID_BUTTON_BACK = 300;
	public static boolean isSelectionLvlMode = true;
	protected boolean m_bEndOfCareer = false;
	/**
	 * Maps each level icon's collision ID (1, 5, 9 … 57) to its 1-based level number within the
	 * world; filled by updateMapID.
	 */
	private HashMap<Integer,Integer> selectedMapIDs;
	/**
	 * Collision ID of the slot pressed last, or -1 when none; a release launches a level only when
	 * it lands on an object with this same ID.
	 */
	public int selectedCollID = -1;
	/**
	 * Camera offset left by the last drag; it is kept between drags so that a new press continues
	 * from it.
	 */
	protected int deltaCamX = 0;
	protected int deltaCamY = 0;
	/**
	 * Touch point at press time plus the camera offset; a drag computes the new offset as this
	 * anchor minus the finger position.
	 */
	protected int currentX = 0;
	protected int currentY = 0;
	public static float lastfEngineScale;
	protected int lastPosX = 0;
	protected int lastPosY = 0;
	protected int currPosCamX = 0;
	protected int currPosCamY = 0;
	protected DataInputStream m_dis = null;
	/**
	 * A dragged offset is accepted only when it lies strictly between the min border and zero;
	 * otherwise the previous offset stays.
	 */
	protected final int xMinScreenBorder = -230;
    protected final int xMaxScreenBorder = 0;
    protected final int yMinScreenBorder = -150;
    protected final int yMaxScreenBorder = 0;
    /**
     * Used as: 0 locked icon, 1 pressed icon, 2 earned star, 3 normal icon; touch code compares
     * map textures against these to tell slot states apart.
     */
    protected CGTexture [] m_Textures;
    WorldObject wo;
    WorldMap wm;
    

	public SelectLevelAnimScreen(int selectedWorld) {

		TextureManager.ClearTextures();
		loadFromFile("/map_view.lrs");
		// The map file comes from CGEngine.m_nCurrentWorld, so world 0 loads
		// level_select_map_1.lrs; loadLRS clears all textures, so the icon textures must be added
		// after it.
		loadLRS("/level_select_map_" + (CGEngine.m_nCurrentWorld+1) + ".lrs");

		m_Textures = new CGTexture[4];
		
		m_Textures[0] = TextureManager.AddTexture("/menu/level_ico_lvl1_d.png");
		m_Textures[1] = TextureManager.AddTexture("/menu/level_ico_lvl1_s.png");
		m_Textures[2] = TextureManager.AddTexture("/menu/level_ico_star_s.png");
		m_Textures[3] = TextureManager.AddTexture("/menu/level_ico_lvl1_n.png");
		
		// Needs both the loaded WorldMap and m_Textures, hence it runs after both.
		updateMapInfo();
		updateMapID();
		
		m_nModalScreen = 1;	
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
		
		lastfEngineScale = CGEngine.m_fEngineScale;
		// Shrinks the map to 60% so more of it fits on screen; GetWorldPosition applies the same
		// 0.6 factor so touches still hit the right objects.
		CGEngine.m_fEngineScale *= 0.6;

		
		wo = new WorldObject();

		
	}
	
	@Override
	public void onUpdate(int deltaTimeInMs) {
		super.onUpdate(deltaTimeInMs);
		// currPosCamX/Y change only on drags, but the camera is written every frame from them.
		updateCameraPosition(currPosCamX, currPosCamY);
	}

	@Override
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	@Override
	public void onBack() {
		TextureManager.ClearTextures();
		// A fresh world selection screen becomes the parent, and a null next screen lets that
		// parent take over.
		setParent(new SelectWorldScreen());
		UIScreen.SetNextScreen(null);

		readyForClose = true;
		StartAnimationOut();
		
		// Loads the menu background map into the shared WorldMap and puts the camera back at the
		// origin for the parent screen.
		loadLRS("/menu_bg.lrs");
		updateCameraPosition(0,0);
		
		getParent().StartAnimationIn();
	}
	
	/**
	 * Replaces the game's WorldMap with one read from the file and lets CGEngine read the rest of
	 * the same stream. Returns 1 on success. Returns 0 when the file cannot be opened (the old map
	 * stays) or reading throws. The stream is closed in the finally block.
	 */
	private int loadLRS(String lrsPath) {

		try {

			TextureManager.ClearTextures();

			m_dis = null;
			InputStream is = FileManager.OpenFile(lrsPath);

			
			if (null == is) {
				return 0;
			}

			m_dis = new DataInputStream(is);

			((MyGame)ApplicationData.game).m_WorldMap = new WorldMap();
			((MyGame)ApplicationData.game).m_WorldMap.Load(m_dis);
			
			// Reads from where WorldMap.Load stopped, so it must come after it.
			CGEngine.Load1(m_dis);

			


		} catch (IOException e) {
			Log.DEBUG_LOG(16, "Engine " + lrsPath + " loading error!!!");
			return 0;
		} finally {
			try {
				if (m_dis != null) m_dis.close();
			} catch (IOException e) {
			}
		}

		return 1;

	}
	
	// Converts a screen touch position into map coordinates, taking the reduced map scale and camera into account
	public  void GetWorldPosition( float fMouseX, float fMouseY, VectorF2 vOut )
	{
		// Layout is designed for 480x800, scaled by the smaller axis ratio and centred; the
		// offsets are the side margins. Example: a 960x1600 screen gives scale 2 and zero offsets,
		// and 1.2 after the 0.6 factor. A touch at (120,240) with the camera at (-100,0) maps to
		// x=(120-120)/1.2=0 and y=240/1.2=200.
		int nScreenX = 480;
		int nScreenY = 800;
				
		float fScaleX = (float) ApplicationData.screenWidth / nScreenX;
		float fScaleY =  (float)ApplicationData.screenHeight / nScreenY;
		float fScaleSmallerAxis;
		if( fScaleX < fScaleY )
			fScaleSmallerAxis= fScaleX;
		else 
			fScaleSmallerAxis= fScaleY;
		
		float fScreenOffsetX = ( ApplicationData.screenWidth       - ( nScreenX * fScaleSmallerAxis ) ) / 2;
		float fScreenOffsetY = ( ApplicationData.screenHeight - ( nScreenY * fScaleSmallerAxis ) ) / 2;
		
		fScaleSmallerAxis *=0.6;
		
		float fEngineMouseX = (( fMouseX-fScreenOffsetX ) + ( CGEngine.m_fCameraPosX * fScaleSmallerAxis ) ) / fScaleSmallerAxis;
		float fEngineMouseY = (( fMouseY-fScreenOffsetY ) + ( CGEngine.m_fCameraPosY * fScaleSmallerAxis ) ) / fScaleSmallerAxis;
		
		vOut.x = fEngineMouseX;
		vOut.y = fEngineMouseY;
	}
	
	@Override
	public boolean onTouchUpAction(int nID) {

			if (nID == ID_BUTTON_BACK) {
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
				onBack();
				return true;
			}

		return false;
	}
	
	@Override
	public boolean keyTouchEvent( TouchCommand cmd) 
	{
		
		
		super.keyTouchEvent(cmd);
		
		// Re-read on every touch because loadLRS may have replaced the game's WorldMap.
		wm = ((MyGame)ApplicationData.game).m_WorldMap;
		
		
		// released
		if( cmd.action == 0 ) {
	
			
			GetWorldPosition(cmd.areaX, cmd.areaY, VectorF2.vecTmp1);
		
			
			// Only layer 1 is searched for tappable slots.
			wo = wm.GetLayer(1).FindByPosition((float)VectorF2.vecTmp1.x, (float)VectorF2.vecTmp1.y);
			
			
			if(wo != null) {
				// Locked icons never react to touches.
				if(!wo.m_Texture[0].equals(m_Textures[0])) {
					
					if(wo.m_nCollisionID == selectedCollID && wo.m_nCollisionID != -1) {
						// Example: collision ID 9 maps to level 3, so in world 1 the story level
						// is eLevelsPerWorld + 2.
						int nStartLevel = CGEngine.m_nCurrentWorld*CGEngine.eLevelsPerWorld;
						CGEngine.m_nCurrentStoryLevel = selectedMapIDs.get(wo.m_nCollisionID)-1 + nStartLevel;
						// Jewel colour count comes from the per-level table and is written to both
						// CGJewel and CGBoard.
						CGJewel.NUM_JEWEL_COLORS = CGEngine.m_arrNumberOfJewelPerLvl[CGEngine.m_nCurrentStoryLevel];
						CGBoard.m_nNrofTypes = CGEngine.m_arrNumberOfJewelPerLvl[CGEngine.m_nCurrentStoryLevel];

						SelectBoostScreen.initTextures();
						
						// With a boost available the boost screen comes next; otherwise the
						// loading screen comes directly, with animation and transition out.
						if(SelectBoostScreen.isAnyBoostAvailable()) {
							TextureManager.ClearTextures();
							UIScreen.SetNextScreen(new SelectBoostScreen());

						} else {
							TextureManager.ClearTextures();
							UIScreen.SetNextScreen(new LoadingScreen());
							StartAnimationOut();
							StartTransitionOut();
						}


						// The new screen gets this screen as parent.
						UIScreen.GetNextScreen().setParent(this);
						readyForClose = true;
			
						// Nulling wo makes the highlight reset below skip after a launch.
						wo = null;
						wm = null;
						
						
					}
				} 
			
			}
			
			if(wo != null) {
				// A release on a slot still showing the pressed icon reverts it to normal and
				// clears the selection.
				if(wo.m_Texture[0].equals(m_Textures[1])) {
					selectedCollID = -1;
					wo.m_Texture[0] = m_Textures[3];
				}
			}

			return true;
			
		} else if( cmd.action == 1 ) { // pressed

			
			GetWorldPosition(cmd.areaX, cmd.areaY, VectorF2.vecTmp1);
			wo = wm.GetLayer(1).FindByPosition((float)VectorF2.vecTmp1.x, (float)VectorF2.vecTmp1.y);
			
			if(wo != null) {
				if(!wo.m_Texture[0].equals(m_Textures[0])) {
					// Objects with collision ID -1 are not highlighted, but they still set
					// selectedCollID to -1.
					selectedCollID = wo.m_nCollisionID;
					if(selectedCollID != -1)
						wo.m_Texture[0] = m_Textures[1];
				}
			}
			
			currentX = cmd.areaX + deltaCamX;
			currentY = cmd.areaY + deltaCamY;
		
			return true;
			
		} else if( cmd.action >= 2 ) { 
			
			// Example: press at x=100 with deltaCamX=-50 gives currentX=50; dragging to x=200
			// gives -150, which is inside (-230, 0) and so is accepted.
			if(currentX-cmd.areaX < 0)
				if(currentX-cmd.areaX > xMinScreenBorder)
					deltaCamX = currentX-cmd.areaX;
				
			if(currentY-cmd.areaY < 0)
				if(currentY-cmd.areaY > yMinScreenBorder)
					deltaCamY = currentY-cmd.areaY;
			
			// Published for onUpdate, which writes them into the camera.
			currPosCamX = deltaCamX;
			currPosCamY = deltaCamY;
			
			return true;
		}
		
		return false;
	}
	
	private void updateMapInfo() {
		
		int nStartLevel = CGEngine.m_nCurrentWorld*CGEngine.eLevelsPerWorld;
		
		WorldMap wm = ( (MyGame)ApplicationData.game ).m_WorldMap;
		
		// Each of the 15 slots uses four consecutive collision IDs: i*4+1 is the icon and the next
		// three are its stars, so i=2 uses 9–12. A level above the career adventure level gets the
		// locked icon and null star textures; otherwise one to three stars are painted from its
		// score. Other scores leave the stars as loaded from the file.
		for(int i = 0; i < 15; i ++) {
			if(CGUserCareer.GetAdventureLevel() < nStartLevel + i) {
				wm.FindObjectByCollisionID(i*4+1).m_Texture[0] = m_Textures[0];
				wm.FindObjectByCollisionID(i*4+1 + 1).m_Texture[0] = null;
				wm.FindObjectByCollisionID(i*4+1 + 2).m_Texture[0] = null;
				wm.FindObjectByCollisionID(i*4+1 + 3).m_Texture[0] = null;
			} else {
				if(CGUserCareer.m_arrLevelScore[nStartLevel + i] == 1) {
					
					wm.FindObjectByCollisionID(i*4+1+1).m_Texture[0] = m_Textures[2];
				} else if (CGUserCareer.m_arrLevelScore[nStartLevel + i] == 2) {
					wm.FindObjectByCollisionID(i*4+1+1).m_Texture[0] = m_Textures[2];
					wm.FindObjectByCollisionID(i*4+1+2).m_Texture[0] = m_Textures[2];
				} else if (CGUserCareer.m_arrLevelScore[nStartLevel + i] == 3) {
					wm.FindObjectByCollisionID(i*4+1+1).m_Texture[0] = m_Textures[2];
					wm.FindObjectByCollisionID(i*4+1+2).m_Texture[0] = m_Textures[2];
					wm.FindObjectByCollisionID(i*4+1+3).m_Texture[0] = m_Textures[2];
				}
			}
			
		}	
		
	}
	
	protected void updateCameraPosition( int x, int y ) {

		// Also used by onBack to reset the camera to (0,0).
		CGEngine.m_fCameraPosX = x;
		CGEngine.m_fCameraPosY = y;
	} 

	protected void updateMapID() {
		// Icon ID i*4+1 maps to level i+1; for example 57 maps to 15.
		selectedMapIDs = new HashMap<Integer, Integer>();
		
		for(int i = 0; i < 15; i++) {
			selectedMapIDs.put(i*4 + 1, (i + 1));
		}
	}
	
}
