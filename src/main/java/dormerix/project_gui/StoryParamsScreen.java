/*
 * Lists story levels fifteen at a time on two pages, lets the player pick an unlocked level and
 * starts it. The constructor loads the layout and four star textures. UpdateInfo then refreshes
 * the page label, the Next button and each slot's active state and star image from CGUserCareer.
 * onTouchUpAction either turns the page and calls UpdateInfo again, or sets CGEngine's story mode
 * and level and hands off to a LoadingScreen. m_nPageNr is the state these share, and it stays 0
 * or 1 because Next only advances from page 0 and Back only steps down from above 0.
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
import dormerix.project_gameplay.CGUserCareer;

public class StoryParamsScreen extends UIScreen
{	
	protected static final int	ID_BUTTON_FIRST   = 100;
	
	protected static final int	ID_BUTTON_NEXT    = 121;
	protected static final int	ID_BUTTON_BACK    = 120;
	
	protected static final int	ID_STATIC_PAGENR  = 250;
	
	protected static final int	ID_IMAGE_FIRST  = 300;
	
	
	/**
	 * Indexed by star count, so slot n holds the image for n stars, 0 through 3.
	 */
	protected CGTexture[] m_Textures;
	
	protected int m_nPageNr = 0;
	
	public StoryParamsScreen()
	{
		loadFromFile("/storyparams_view.lrs");
		
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = false;
		bDrawParent = false;
		
		m_nPageNr = 0;
		
		// load textures
		m_Textures = new CGTexture[4];
		m_Textures[0] = TextureManager.AddTexture("/menu/stars0.png");
		m_Textures[1] = TextureManager.AddTexture("/menu/stars1.png");
		m_Textures[2] = TextureManager.AddTexture("/menu/stars2.png");
		m_Textures[3] = TextureManager.AddTexture("/menu/stars3.png");
		
		SetTransition(eTransitionType_None,	eTransitionType_Black,	300);
		
		((UIStaticText)findByID(ID_STATIC_PAGENR)).setAlignment(3);
		
		UpdateInfo();
	}

	public void UpdateInfo()
	{
		((UIStaticText)findByID(ID_STATIC_PAGENR)).setText(ApplicationData.getFontByID(0).encodeDynamicString(((m_nPageNr+1) + " / 2")));
		findByID(ID_BUTTON_NEXT).setVisible(m_nPageNr == 0);
		
		// The first level on this page is 0 on page 0 and 15 on page 1.
		int nStartLevel = (m_nPageNr*15);
		
		for (int i = 0; i < 15; i++)
		{
			// A level is playable once the adventure level reaches it; for example, adventure
			// level 17 on page 1 enables slots 0 to 2 (levels 15, 16 and 17).
			findByID(ID_BUTTON_FIRST+i).setActive(CGUserCareer.GetAdventureLevel() >= (nStartLevel + i));
			
			findByID(ID_IMAGE_FIRST+i).setVisible(CGUserCareer.GetAdventureLevel() >= (nStartLevel + i));
			// Star images are set only for visible slots, and a score outside 0 to 3 leaves the
			// image's texture as it was.
			if (findByID(ID_IMAGE_FIRST+i).getVisible())
			{
				if (CGUserCareer.m_arrLevelScore[nStartLevel + i] == 0)
					((UIImage)findByID(ID_IMAGE_FIRST+i)).setTexture(m_Textures[0]);
				if (CGUserCareer.m_arrLevelScore[nStartLevel + i] == 1)
					((UIImage)findByID(ID_IMAGE_FIRST+i)).setTexture(m_Textures[1]);
				else if (CGUserCareer.m_arrLevelScore[nStartLevel + i] == 2)
					((UIImage)findByID(ID_IMAGE_FIRST+i)).setTexture(m_Textures[2]);
				else if (CGUserCareer.m_arrLevelScore[nStartLevel + i] == 3)
					((UIImage)findByID(ID_IMAGE_FIRST+i)).setTexture(m_Textures[3]);
			}
		}
	}
	
	public void drawBackground()
	{
        Graphic2D.ClearScreen(0, 0,	ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	@Override
	public void onBack()
	{		
		// Attaches a SelectModeScreen as parent when none exists, then marks this screen to close
		// with no next screen queued.
		if(this.getParent() == null)
	    	this.setParent(new SelectModeScreen());
		
		SetNextScreen(null);
	    readyForClose = true;
	}

	@Override
	public boolean onTouchUpAction(int nID) {
        boolean bProcessed = false;
        if (nID >= ID_BUTTON_FIRST && nID <= ID_BUTTON_FIRST+15)
        {
        	bProcessed = true;
        	CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
        	
        	CGEngine.m_nGameMode = CGEngine.eGameMode_Story;
        	// Maps the touched slot back to a level number; for example, ID 103 on page 1 gives 3
        	// + 15 = 18.
        	CGEngine.m_nCurrentStoryLevel = (nID-ID_BUTTON_FIRST) + (m_nPageNr*15);
        	// Detaches the parent before queuing the LoadingScreen and starting the exit
        	// transition.
        	setParent(null);
            SetNextScreen(new LoadingScreen());
            StartTransitionOut();
            readyForClose = true;
        }
        else if (nID == ID_BUTTON_NEXT)
        {
        	bProcessed = true;
        	CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
        	
        	if (m_nPageNr== 0)
        	{
        		m_nPageNr++;
        		UpdateInfo();
        	}
        }
        else if (nID == ID_BUTTON_BACK)
        {
        	bProcessed = true;
        	CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
        	// Back first returns to page 0, and leaves the screen through onBack only from page 0.
        	if (m_nPageNr > 0)
        	{
        		m_nPageNr--;
        		UpdateInfo();
        	}
        	else
        		onBack();
        }
        
        return bProcessed;

	}
	
}
