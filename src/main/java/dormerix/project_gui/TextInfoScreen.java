/*
 * An in-game popup that introduces a special jewel: a "new item" header, the jewel's translated
 * title and description, and its image. It is built for one fixed jewel index, pauses the engine
 * while open, and draws over the parent screen. The OK button and back both clear the pause, mark
 * the game active and close the popup without a successor screen. m_bWasPause keeps the pause
 * state from before the popup opened.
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

public class TextInfoScreen extends UIScreen{
	
	protected static final int ID_STATIC_HEADER								 	= 58;
	protected static final int ID_STATIC_TITLE									= 59;
	protected static final int ID_STATIC_TEXT									= 60;
	
	protected static final int ID_IMAGE_SLOT									= 64;
	
	protected static final int ID_BUTTON_OK										= 500;
	
	/**
	 * Five jewel textures, in the same slot order as SubHelp4Screen, so index n is the same jewel
	 * on both screens.
	 */
	CGTexture [] 																m_Textures 			= null;
	
	int m_nSize 																= 5;
	int m_nCurrentIndex 														= 0;
	
	/**
	 * Field initializers run before the constructor body, so this records the pause flag before
	 * the constructor sets it to true.
	 */
	private boolean m_bWasPause = CGEngine.m_bPause;
	
	public TextInfoScreen(int specjalJewelID){
		CGEngine.m_bPause = true;
		bDrawParent = true;
		
		//init modal screen
		m_nModalScreen = 1;
		//loading from file
		loadFromFile("/ingame_info_view.lrs");
		//init textures
		m_Textures = new CGTexture[m_nSize];
		
		m_Textures[0] = TextureManager.AddTexture("/gameplay/jewel/jewel_bomb.png");
		m_Textures[1] = TextureManager.AddTexture("/gameplay/jewel/jewel_destroy.png");
		m_Textures[2] = TextureManager.AddTexture("/gameplay/jewel/jewel_star.png");
		m_Textures[3] = TextureManager.AddTexture("/gameplay/jewel/jewel_color.png");
		m_Textures[4] = TextureManager.AddTexture("/gameplay/jewel/jewel_rand.png");
		
		// The caller's ID must lie in 0..4; a larger value throws ArrayIndexOutOfBoundsException
		// when UpdateInfo reads m_Textures.
		m_nCurrentIndex = specjalJewelID;
		
		//modal
		m_nModalScreen = 1;
		
		((UIStaticText)findByID(ID_STATIC_TITLE)).setFontSize(50);
		((UIStaticText)findByID(ID_STATIC_TITLE)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_TITLE)).SetInteractive(true);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setAlignment(3);
		
		((UIStaticText)findByID(ID_STATIC_TEXT)).setFontSize(38);
		((UIStaticText)findByID(ID_STATIC_TEXT)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_TEXT)).SetInteractive(true);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setAlignment(3);
		
		((UIStaticText)findByID(ID_STATIC_HEADER)).setFontSize(38);
		((UIStaticText)findByID(ID_STATIC_HEADER)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_HEADER)).SetInteractive(true);
		((UIStaticText)findByID(ID_STATIC_HEADER)).setAlignment(3);
		
		// The OK button grows to 1.2 times its size when selected.
		findByID(ID_BUTTON_OK).SetChangeSizeOnSelect(1.2f);
		
		// The only call: the index never changes later, so the page is filled once.
		UpdateInfo();
	}
	
	/**
	 * The keys use the index directly: ID 3 reads TID_SPECIAL_HEADER_3 and
	 * TID_SPECIAL_DESCRIPTION_3 and shows jewel_color.png.
	 */
	public void UpdateInfo(){
							
	
		((UIStaticText)findByID(ID_STATIC_TITLE)).
								setText(ApplicationData.lp.getTranslatedString(Options.languageID,
										"TID_SPECIAL_HEADER_"+(m_nCurrentIndex)));
		
		((UIStaticText)findByID(ID_STATIC_TEXT)).
									setText(ApplicationData.lp.getTranslatedString(Options.languageID,
											"TID_SPECIAL_DESCRIPTION_"+(m_nCurrentIndex)));
		
		((UIStaticText)findByID(ID_STATIC_HEADER)).
		setText(ApplicationData.lp.getTranslatedString(Options.languageID,
				"TID_NEW_ITEM"));
					
		((UIImage)findByID(ID_IMAGE_SLOT)).setTexture(m_Textures[m_nCurrentIndex]);
	}
	
	@Override
	public void onUpdate(int deltaTimeInMs) {
		super.onUpdate(deltaTimeInMs);
	}
	
	@Override
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	@Override
	public void onBack() {
		// There is no successor, so the game screen underneath stays current and runs again
		// because the active and pause flags are set here.
		SetNextScreen(null);
		CGEngine.m_bGameActive = true;
		CGEngine.m_bPause = false;
		readyForClose = true;
		
		StartAnimationOut();
		
		if(!m_bWasPause)
			CGEngine.m_bPause = false;
	}
	
	public boolean onTouchUpAction(int nID) {
		// The same closing steps as onBack, with the menu sound played first.
		if(nID == ID_BUTTON_OK){
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			SetNextScreen(null);
			CGEngine.m_bGameActive = true;
			CGEngine.m_bPause = false;
			readyForClose = true;
			
			StartAnimationOut();
			
			if(!m_bWasPause)
				CGEngine.m_bPause = false;

			return true;
			
		} else
			return false;
	}
}
