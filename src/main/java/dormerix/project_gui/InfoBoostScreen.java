/*
 * Shows a modal info panel for one boost over its parent, with header, description and icon picked
 * from boostID, and closes back to the parent from the close button.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class InfoBoostScreen extends UIScreen {
	protected static final int ID_BUTTON_CLOSE = 63;
	protected static final int ID_ST_BOOST_HEADER = 59;
	protected static final int ID_ST_BOOST_DESCRIPTION = 60;
	protected static final int ID_BUTTON_BOOST = 64;
	
	/**
	 * boostID is one-based: boostID 3 uses texture index 2 and the keys TID_BOOST_HEADER_2 and
	 * TID_BOOST_DESCRIPTION_2.
	 */
	public InfoBoostScreen(int boostID) {
		
		loadFromFile("/boost_info_view.lrs");
		// Textures are initialised before the icon lookup below indexes m_Textures.
		SelectBoostScreen.initTextures();
		findByID(ID_BUTTON_CLOSE).SetChangeSizeOnSelect(1.2f);
		// Any exception here, such as an index outside m_Textures, is swallowed, and the icon
		// keeps whatever the layout gave it.
		try{((UIImage) findByID(ID_BUTTON_BOOST)).setTexture(SelectBoostScreen.m_Textures[boostID-1]);}catch(Exception e){};
		

		m_nModalScreen = 1;
		bDrawParent = true;
		
		UIStaticText st = (UIStaticText) findByID(ID_ST_BOOST_HEADER);

			st.setFontSize(40.0f);
			st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BOOST_HEADER_"+(boostID-1)));
			st.setAlignment(17);
		
			st = (UIStaticText) findByID(ID_ST_BOOST_DESCRIPTION);
			st.setFontSize(40.0f);
		st.setText(ApplicationData.lp.getTranslatedString(
				Options.languageID, "TID_BOOST_DESCRIPTION_"+(boostID-1)) );
			st.setAlignment(17);
		}

	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88 << 24);
	}

	/**
	 * Requires a parent, which is animated back in as this panel closes.
	 */
	public void onBack() {
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		getParent().StartAnimationIn();
	}

	public boolean onTouchUpAction(int nID) {
		switch (nID) {

			case ID_BUTTON_CLOSE :
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
				onBack();
				break;
			default :
				return false;
		}
		return true;

	}

}
