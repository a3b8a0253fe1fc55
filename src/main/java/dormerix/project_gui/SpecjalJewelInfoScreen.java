/*
 * Opens a help popup for one special jewel. The ID chooses the jewel texture and the translated
 * title and description keys. The engine is paused while the popup is open, and onBack reactivates
 * and unpauses the game. Only the back button is handled.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class SpecjalJewelInfoScreen extends UIScreen{
	
	protected static final int ID_IMAGE_IMAGE = 14;
	
	protected static final int ID_STATIC_TEXT = 11;
	protected static final int ID_STATIC_TITLE = 12;
	
	protected static final int ID_BUTTON_BACK = 300;
	protected static final int ID_BUTTON_LEFT = 40;
	protected static final int ID_BUTTON_RIGHT = 50;
	
	// Pause state from before this screen was opened
	private boolean m_bWasPause = CGEngine.m_bPause;

	/**
	 * Stays null for any ID outside 0 to 4, because the default case loads no texture.
	 */
	private CGTexture jewelTexture = null;
	/**
	 * Each text key is built from this ID with a number appended.
	 */
	private int specjaljewelID = -1;
	
	public SpecjalJewelInfoScreen(int specjalJewelID){
		CGEngine.m_bPause = true;
		this.loadFromFile("/help_view2.lrs");
		
		specjaljewelID = specjalJewelID;
		// The ID picks the texture; for example, 2 loads jewel_destroy.png. An unknown ID leaves
		// the texture null, and UpdateInfo then hands null to the image.
		switch (specjalJewelID) {
			case 0:
				jewelTexture = TextureManager.AddTexture("/gameplay/jewel/jewel_bomb.png");
			break;
			case 1:
				jewelTexture = TextureManager.AddTexture("/gameplay/jewel/jewel_color.png");
			break;
			case 2:
				jewelTexture = TextureManager.AddTexture("/gameplay/jewel/jewel_destroy.png");
			break;
			case 3:
				jewelTexture = TextureManager.AddTexture("/gameplay/jewel/jewel_rand.png");					
			break;
			case 4:
				jewelTexture = TextureManager.AddTexture("/gameplay/jewel/jewel_star.png");
			break;
			default:
			break;
		}
		
		m_nModalScreen = 1;
		
		((UIStaticText) findByID(ID_STATIC_TITLE)).setFontSize(50);
		((UIStaticText) findByID(ID_STATIC_TITLE)).SetClipping(true);
		((UIStaticText) findByID(ID_STATIC_TITLE)).SetInteractive(true);
		((UIStaticText) findByID(ID_STATIC_TITLE)).setAlignment(3);
		((UIStaticText) findByID(ID_STATIC_TEXT)).setFontSize(38);
		((UIStaticText) findByID(ID_STATIC_TEXT)).SetClipping(true);
		((UIStaticText) findByID(ID_STATIC_TEXT)).SetInteractive(true);
		((UIStaticText) findByID(ID_STATIC_TEXT)).setAlignment(3);
        
		// UpdateInfo has to run after the text controls are set up and the texture is chosen,
		// because it only fills in content.
		UpdateInfo();
	}
	
	/**
	 * The keys are built by appending the ID. ID 3 reads TID_SPECIAL_HEADER_3 and
	 * TID_SPECIAL_DESCRIPTION_3.
	 */
	public void UpdateInfo(){
		

		((UIStaticText) findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SPECIAL_HEADER_"+specjaljewelID));
		((UIStaticText) findByID(ID_STATIC_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SPECIAL_DESCRIPTION_"+specjaljewelID));
		((UIImage) findByID(ID_IMAGE_IMAGE)).setTexture(jewelTexture);
		
	}

	
	
	@Override
	public void onUpdate(int deltaTimeInMs) {
		super.onUpdate(deltaTimeInMs);
	}
	


	@Override
	public void drawBackground(){
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	@Override
	public void onBack(){
		// With no next screen, closing returns to whatever sits under this popup. The game is
		// marked active and unpaused.
		SetNextScreen(null);
		CGEngine.m_bGameActive = true;
    	CGEngine.m_bPause = false;
		readyForClose = true;
		StartAnimationOut();
		if(!m_bWasPause){
			CGEngine.m_bPause = false;
		}
	}
	
	@Override
	public boolean onTouchUpAction(int nID) {
		// Every ID except back returns false.
		boolean res = false;
		if (nID == ID_BUTTON_BACK){
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
			res = true;
		}
		else
			res = false;

		return res;
	}
	
}
