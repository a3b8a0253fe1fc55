/*
 * A modal help screen that pages through five entries, each with a translated title, a scrollable
 * description and an image. The constructor loads its own layout, builds the textures in a loop
 * and styles both text controls, then shows page 0 through UpdateButtons. Left and right touches
 * step m_nCurrentIndex within bounds and call UpdateButtons again, and onUpdate sets the arrow
 * visibility each frame. Back closes the screen and animates the parent back in, creating a
 * HelpSelectionScreen when no parent is set.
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

public class SubHelp3Screen extends UIScreen{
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
 * Five pages; the texture loop and the valid range of m_nCurrentIndex both follow this value.
 */
int m_nSize 					= 5;
int m_nCurrentIndex 			= 0;

public SubHelp3Screen(){
	loadFromFile("/boost_help_view.lrs");
	
	m_Textures = new CGTexture[m_nSize];
	
	// The file names are one-based: index 0 loads b_boost_1.png and index 4 loads b_boost_5.png.
	for(int i = 0; i< m_nSize; i++)
		m_Textures[i] = TextureManager.AddTexture("/menu/b_boost_"+(i+1)+".png");
	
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
	
	// Shows page 0 before the first frame.
	UpdateButtons();
}

/**
 * The string keys here use the index directly, so page 0 reads TID_BOOST_HEADER_0, unlike the
 * one-based texture files.
 */
public void UpdateButtons(){
						
	// With five pages, index 4 hides the right arrow and index 0 hides the left one.
	findByID(ID_BUTTON_LEFT).setVisible(m_nCurrentIndex > 0);
	findByID(ID_BUTTON_RIGHT).setVisible(m_nCurrentIndex < m_nSize-1);
	
	((UIStaticText)findByID(ID_STATIC_TITLE)).
							setText(ApplicationData.lp.getTranslatedString(Options.languageID,
									"TID_BOOST_HEADER_"+(m_nCurrentIndex)));
	
	((UIStaticText)findByID(ID_STATIC_TEXT)).
								setText(ApplicationData.lp.getTranslatedString(Options.languageID,
										"TID_BOOST_DESCRIPTION_"+(m_nCurrentIndex)));
	
	((UIStaticText)findByID(ID_STATIC_TEXT)).Scroll(-100000);
	
	// Sets only the starting visibility; onUpdate sets both arrows again on each frame from the
	// scroll limits.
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
	
	findByID(ID_IMAGE_UP).setVisible(!((UIStaticText)findByID(ID_STATIC_TEXT)).isScrollMin());
	findByID(ID_IMAGE_DOWN).setVisible(!((UIStaticText)findByID(ID_STATIC_TEXT)).isScrollMax());
}

@Override
public void drawBackground() {
	Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
}

@Override
public void onBack() {
	// Supplies a parent when none exists, because the animation call below dereferences
	// getParent().
	if(getParent() == null)
		setParent(new HelpSelectionScreen());
	
	SetNextScreen(null);
	readyForClose = true;

	StartAnimationOut();
	getParent().StartAnimationIn();
}
	
/**
 * Returns true only when the touch changed something; a left or right touch at the edge returns
 * false silently.
 */
public boolean onTouchUpAction(int nID) {
	if(nID == ID_BUTTON_BACK){
		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
		onBack();
		return true;
	}
	else if(nID == ID_BUTTON_LEFT){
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
