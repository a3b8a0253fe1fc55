/*
 * A modal help screen that pages through the five special jewels, showing each one's translated
 * title, scrollable description and jewel image. It uses the same layout file as SubHelp2Screen
 * and the same TID_SPECIAL string keys as TextInfoScreen, so the two screens show matching texts.
 * The constructor loads five textures and styles the texts, then shows page 0 through
 * UpdateButtons. Left and right touches step m_nCurrentIndex and refresh, onUpdate sets the scroll
 * arrows each frame, and back returns to the parent, creating a HelpSelectionScreen if none is
 * set.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class SubHelp4Screen extends UIScreen{
	protected static final int ID_IMAGE_UP 						= 70;
	protected static final int ID_IMAGE_DOWN 					= 71;

	protected static final int ID_STATIC_TEXT					= 11;
	protected static final int ID_STATIC_TITLE					= 12;
	
	protected static final int ID_BUTTON_BACK		 			= 300;
	protected static final int ID_BUTTON_LEFT	 				= 40;
	protected static final int ID_BUTTON_RIGHT 					= 50;
	protected static final int ID_IMAGE_IMAGE					= 14;
	
	CGTexture [] 	m_Textures 			= null;
	/**
	 * Must equal the five textures filled below, since UpdateButtons indexes m_Textures with
	 * m_nCurrentIndex.
	 */
	int m_nSize 					= 5;
	int m_nCurrentIndex 			= 0;

	public SubHelp4Screen(){
		loadFromFile("/help_view2.lrs");
		
		m_Textures = new CGTexture[m_nSize];
		// The slot order matches TextInfoScreen, so index n refers to the same jewel on both
		// screens.
		m_Textures[0] = TextureManager.AddTexture("/gameplay/jewel/jewel_bomb.png");
		m_Textures[1] = TextureManager.AddTexture("/gameplay/jewel/jewel_destroy.png");
		m_Textures[2] = TextureManager.AddTexture("/gameplay/jewel/jewel_star.png");
		m_Textures[3] = TextureManager.AddTexture("/gameplay/jewel/jewel_color.png");
		m_Textures[4] = TextureManager.AddTexture("/gameplay/jewel/jewel_rand.png");
		
		m_nCurrentIndex = 0;
		
		m_nModalScreen = 1;
	
		((UIStaticText)findByID(ID_STATIC_TITLE)).setFontSize(50);
		((UIStaticText)findByID(ID_STATIC_TITLE)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_TITLE)).SetInteractive(true);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setAlignment(3);
		
		((UIStaticText)findByID(ID_STATIC_TEXT)).setFontSize(38);
		((UIStaticText)findByID(ID_STATIC_TEXT)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_TEXT)).SetInteractive(true);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setAlignment(3);
		
		// Shows page 0 before the first draw.
		UpdateButtons();
	}
	
	/**
	 * Call after every index change; the arrows, both texts, the scroll position and the image all
	 * come from m_nCurrentIndex.
	 */
	public void UpdateButtons(){
							
		findByID(ID_BUTTON_LEFT).setVisible(m_nCurrentIndex > 0);
		// Index 4 of 5 hides the right arrow; index 0 hides the left.
		findByID(ID_BUTTON_RIGHT).setVisible(m_nCurrentIndex < m_nSize-1);
		
		((UIStaticText)findByID(ID_STATIC_TITLE)).
								setText(ApplicationData.lp.getTranslatedString(Options.languageID,
										"TID_SPECIAL_HEADER_"+(m_nCurrentIndex)));
		
		((UIStaticText)findByID(ID_STATIC_TEXT)).
									setText(ApplicationData.lp.getTranslatedString(Options.languageID,
											"TID_SPECIAL_DESCRIPTION_"+(m_nCurrentIndex)));
		// Each page opens scrolled to its top.
		((UIStaticText)findByID(ID_STATIC_TEXT)).Scroll(-100000.0f);
		
		// Gives only the starting state; onUpdate sets both arrows from the scroll limits on each
		// frame.
		if(((UIStaticText)findByID(ID_STATIC_TEXT)).isScrollersNeeded()){
			findByID(ID_IMAGE_UP).setVisible(true);
			findByID(ID_IMAGE_DOWN).setVisible(true);
		}else{
			findByID(ID_IMAGE_UP).setVisible(false);
			findByID(ID_IMAGE_DOWN).setVisible(false);
		}	
					
		((UIImage)findByID(ID_IMAGE_IMAGE)).setTexture(m_Textures[m_nCurrentIndex]);
	}
	
	@Override
	public void onUpdate(int deltaTimeInMs) {
		super.onUpdate(deltaTimeInMs);
		
		// At the top of a long text only the down arrow shows; at the bottom only the up arrow
		// shows.
		findByID(ID_IMAGE_UP).setVisible(!((UIStaticText)findByID(ID_STATIC_TEXT)).isScrollMin());
		findByID(ID_IMAGE_DOWN).setVisible(!((UIStaticText)findByID(ID_STATIC_TEXT)).isScrollMax());
	}
	
	@Override
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	@Override
	public void onBack() {
		// Without this, getParent().StartAnimationIn() would fail with a null parent.
		if(getParent() == null)
			setParent(new HelpSelectionScreen());
		
		SetNextScreen(null);
		readyForClose = true;

		StartAnimationOut();
		getParent().StartAnimationIn();
	}
	
	public boolean onTouchUpAction(int nID) {
		if(nID == ID_BUTTON_BACK){
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
			return true;
		}
		else if(nID == ID_BUTTON_LEFT){
			// At the first page the touch returns false with no sound and no refresh.
			if(m_nCurrentIndex > 0){
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
				m_nCurrentIndex--;
				UpdateButtons();
				return true;
			}
			return false;
		}
		else if(nID == ID_BUTTON_RIGHT){
			if(m_nCurrentIndex < m_nSize-1){
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
				m_nCurrentIndex++;
				UpdateButtons();
				return true;
			}
			return false;
		}
		else
			return false;		
	}
}
