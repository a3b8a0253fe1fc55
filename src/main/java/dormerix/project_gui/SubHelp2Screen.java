/*
 * A modal help screen that pages through three entries, each with a translated title, a scrollable
 * description and an icon. The constructor loads the layout, loads one texture per page and styles
 * both text controls, then calls UpdateButtons to fill page 0. Left and right touches move
 * m_nCurrentIndex within 0..m_nSize-1 and call UpdateButtons again. onUpdate keeps the up and down
 * arrows in step with the text's scroll position. Back closes the screen and animates the parent
 * in, creating a HelpSelectionScreen as parent when none is set.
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

public class SubHelp2Screen extends UIScreen{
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
	 * Page count; it must match the textures filled below and the number of translated header and
	 * description strings, because it bounds paging.
	 */
	int m_nSize 					= 3;
	/**
	 * Zero-based page, while the string keys are one-based: page 0 reads TID_HELP_MODES_HEADER_1
	 * and page 2 reads TID_HELP_MODES_HEADER_3.
	 */
	int m_nCurrentIndex 			= 0;

	public SubHelp2Screen(){
		loadFromFile("/help_view2.lrs");
		
		m_Textures = new CGTexture[m_nSize];
		
		m_Textures[0] = TextureManager.AddTexture("/menu/ico_arcade.png");
		m_Textures[1] = TextureManager.AddTexture("/menu/ico_survival.png");
		m_Textures[2] = TextureManager.AddTexture("/menu/ico_sequence.png");
		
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
		
		// Fills page 0 before the screen is first drawn.
		UpdateButtons();
	}
	
	/**
	 * Rebuilds everything that depends on m_nCurrentIndex, so every change to the index must be
	 * followed by a call here.
	 */
	public void UpdateButtons(){
							
		// The left arrow is hidden on the first page and the right arrow on the last; with m_nSize
		// 3, index 2 shows only the left arrow.
		findByID(ID_BUTTON_LEFT).setVisible(m_nCurrentIndex > 0);
		findByID(ID_BUTTON_RIGHT).setVisible(m_nCurrentIndex < m_nSize-1);
		
		((UIStaticText)findByID(ID_STATIC_TITLE)).
								setText(ApplicationData.lp.getTranslatedString(Options.languageID,
										"TID_HELP_MODES_HEADER_"+(m_nCurrentIndex+1)));
		
		((UIStaticText)findByID(ID_STATIC_TEXT)).
									setText(ApplicationData.lp.getTranslatedString(Options.languageID,
											"TID_HELP_MODES_DESC_"+(m_nCurrentIndex+1)));
		
		((UIStaticText)findByID(ID_STATIC_TEXT)).Scroll(-100000);
		
		// Sets only the starting arrow state; from the next frame on, onUpdate sets the arrows
		// from the scroll limits.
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
		
		// Up shows while the text can scroll back and down shows while more lies below, so at the
		// top of a long text only down shows.
		findByID(ID_IMAGE_UP).setVisible(!((UIStaticText)findByID(ID_STATIC_TEXT)).isScrollMin());
		findByID(ID_IMAGE_DOWN).setVisible(!((UIStaticText)findByID(ID_STATIC_TEXT)).isScrollMax());
	}
	
	@Override
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	@Override
	public void onBack() {
		// Without a parent, getParent() would be null in the animation call below, so a fresh
		// selection screen is supplied.
		if(getParent() == null)
			setParent(new HelpSelectionScreen());
		
		// No successor screen, so closing leaves the parent in front.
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
			// At the first page the touch does nothing and returns false, with no sound and no
			// refresh.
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
