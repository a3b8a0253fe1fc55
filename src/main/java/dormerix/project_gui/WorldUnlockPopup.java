/*
 * Popup announcing an unlocked world, marked modal through m_nModalScreen. The constructor loads
 * the layout and, for world index 2, swaps in the third world's text and two images. Any other
 * index keeps the layout images and shows the second world's text. Both the Next button and onBack
 * end in onBack, which plays the menu sound and moves on to SelectWorldScreen with an animation
 * and transition out.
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

public class WorldUnlockPopup extends UIScreen
{ 
	//Common IDs for all GUI elements
	protected static final int ID_BUTTON_NEXT	    = 300;
	
	protected static final int ID_STONED_GUY_BG	    = 100;
	protected static final int ID_STONED_GUY_IMAGE	= 101;
	
	protected static final int ID_UNLOCKED_WORLD_TEXT		= 102;
	protected static final int ID_UNLOCKED_WORLD_SOCKET		= 103;
	
	CGTexture stonedGuyWorld3 = null;
	CGTexture world3Image = null;
	
	/**
	 * Index passed by the caller; only the value 2 changes what the popup shows, and every other
	 * value falls to the else branch.
	 */
	private int worldUnlocked = -1;
	
	public WorldUnlockPopup(int unlockedWorld)
	{
		//call the proper way to create view - preloaded with layout resource 
		this.loadFromFile("/world_unlock_view.lrs");
		
		worldUnlocked = unlockedWorld;
		
		// Both textures are loaded for every popup, whichever branch runs below.
		stonedGuyWorld3 = TextureManager.CreateFilteredTexture("/menu/guy3.png");
		world3Image = TextureManager.CreateFilteredTexture("/menu/ico_world_3.png");
		
		m_nModalScreen = 1;
		((UIStaticText)this.findByID(ID_UNLOCKED_WORLD_TEXT)).setAlignment( 3 );

		
		// Example: WorldUnlockPopup(2) shows TID_WORLD_UNLOCKED_3 at font size 35 with the world-3
		// icon and guy image. WorldUnlockPopup(1) shows TID_WORLD_UNLOCKED_2 at the layout's font
		// size.
		if (worldUnlocked == 2)
		{
			((UIStaticText)this.findByID(ID_UNLOCKED_WORLD_TEXT)).setFontSize(35);
			((UIStaticText)this.findByID(ID_UNLOCKED_WORLD_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_WORLD_UNLOCKED_3"));
			
			((UIImage)this.findByID(ID_UNLOCKED_WORLD_SOCKET)).setTexture(world3Image);
			((UIImage)this.findByID(ID_STONED_GUY_IMAGE)).setTexture(stonedGuyWorld3);
		}
		else
			((UIStaticText)this.findByID(ID_UNLOCKED_WORLD_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_WORLD_UNLOCKED_2"));
		
		// The Next button grows to 120% of its size while selected.
		this.findByID(ID_BUTTON_NEXT).SetChangeSizeOnSelect(1.20f);
		
		//set transition types
		SetTransition( UIScreen.eTransitionType_None, UIScreen.eTransitionType_Black, 300 );
	}
	
	public void onUpdate( int deltaTimeInMs )
	{
		super.onUpdate( deltaTimeInMs );
	
	}
	
	public void onFocusBack()
	{
		super.onFocusBack();
	}
	//*****------------------------------*****
	//***** Draw screen background
	public void drawBackground()
	{
		Graphic2D.ClearScreen( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000 );
	}
	
	//***** On back 
	public void onBack()
	{
		// The sound plays here, for the back key and the Next touch alike.
		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
		
		// Always moves on to SelectWorldScreen; unlike the other screens here, no parent is
		// consulted.
		SetNextScreen(new SelectWorldScreen());
		
		readyForClose = true;
		
		//set transition out
		StartAnimationOut();
		// Animation out is started before transition out; the transition is the black type over
		// 300 set in the constructor.
		StartTransitionOut();
	}
	
	public boolean onTouchUpAction( int nID )
	{
		boolean	bRetVal = false;
		if( nID == ID_BUTTON_NEXT )
		{
			// No sound here, since onBack already plays it.
			bRetVal = true;
			//set next screeen
			this.onBack();	
		}		
		return bRetVal;
	}	
}
