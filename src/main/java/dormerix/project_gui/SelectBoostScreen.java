/*
 * Shows the popup before a story level: the world and level header, the best score, the stars
 * earned, and five boost buttons that can be placed into three sockets. Tapping an available boost
 * fills the first empty socket, disables that button and records its zero-based index in the
 * static boostTable. Tapping a filled socket empties it and enables the boost again. The three
 * booleans track which sockets are filled, and boostTable holds -1 for each empty one. PLAY opens
 * LoadingScreen, the info buttons open InfoBoostScreen, and BACK rebuilds the level selection for
 * the current world.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class SelectBoostScreen extends UIScreen
{
	/**
	 * initializeObjects must run first, as it caches the socket buttons; setAvailableBoosts then
	 * clears the static boostTable, which keeps its values between screens.
	 */
	public SelectBoostScreen()
	{
		loadFromFile("/level_popup_view.lrs");
		SetTransition(eTransitionType_Black, eTransitionType_None, 300);
		initializeObjects();
		setAvailableBoosts();
		
		// Stars come from the career score of the current story level, e.g. 2 shows the first two,
		// and 0 shows none.
		int numStars=CGUserCareer.m_arrLevelScore[CGEngine.m_nCurrentStoryLevel];
		findByID(ID_IMAGE_STAR1).setVisible(numStars>=1);
		findByID(ID_IMAGE_STAR2).setVisible(numStars>=2);
		findByID(ID_IMAGE_STAR3).setVisible(numStars>=3);
		
		m_nModalScreen=1;
	}
	
	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
	}
	
	public boolean onTouchUpAction(int nID)
	{
		if (nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1,false);
			onBack();
			return true;
		}
		if (nID == ID_BUTTON_PLAY)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1,false);
			
			// The popup becomes the loading screen's parent, and the engine scale is taken from
			// SelectLevelAnimScreen.lastfEngineScale.
			SetNextScreen(new LoadingScreen());
			GetNextScreen().setParent(this);
			readyForClose = true;
			StartAnimationOut();
			StartTransitionOut();
			CGEngine.m_fEngineScale = SelectLevelAnimScreen.lastfEngineScale;
			return true;
		}
		// The info buttons have IDs 601 to 605, so nID-600 gives a one-based boost number, 1 to 5.
		if (nID == ID_BUTTON_INFO1 || nID == ID_BUTTON_INFO2 || nID == ID_BUTTON_INFO3
			|| nID == ID_BUTTON_INFO4 || nID == ID_BUTTON_INFO5)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1,false);
			
			// For example, the third info button (603) opens InfoBoostScreen(3).
			SetNextScreen(new InfoBoostScreen(nID-600));
			GetNextScreen().setParent(this);
			readyForClose = true;
			StartAnimationOut();
			StartTransitionOut();
			return true;
		}
		// A boost ID maps to index nID-501, e.g. 503 gives 2, used for both m_Textures and
		// boostTable. If all three sockets are full, no branch below matches a boost ID, so the
		// tap returns false and nothing changes.
		if (nID == ID_BUTTON_BOOST1 || nID == ID_BUTTON_BOOST2 || nID == ID_BUTTON_BOOST3
				|| nID == ID_BUTTON_BOOST4 || nID == ID_BUTTON_BOOST5)
		{
			if (!bSocket1Ready)
			{
				buttonSocket1.changeNormalTextures(m_Textures[nID-ID_BUTTON_BOOST1]);
				// Disabling the button stops the same boost from being placed in a second socket.
				findByID(nID).setActive(false);
				boostTable[0]=nID-ID_BUTTON_BOOST1;
				bSocket1Ready = true;
				return true;
			}
			if (!bSocket2Ready)
			{
				buttonSocket2.changeNormalTextures(m_Textures[nID-ID_BUTTON_BOOST1]);
				findByID(nID).setActive(false);
				boostTable[1]=nID-ID_BUTTON_BOOST1;
				bSocket2Ready = true;
				return true;
			}
			if (!bSocket3Ready)
			{
				buttonSocket3.changeNormalTextures(m_Textures[nID-ID_BUTTON_BOOST1]);
				findByID(nID).setActive(false);
				boostTable[2]=nID-ID_BUTTON_BOOST1;
				bSocket3Ready = true;
				return true;
			}
		}
		// A tap on an empty socket fails this check and returns false. A filled socket gets its
		// slot texture back, and the stored index is turned back into a button ID, e.g. 2 gives
		// 503. Sockets fill in order, so after socket 1 is emptied, the next boost goes there even
		// if sockets 2 and 3 are filled.
		if (nID == ID_BUTTON_SOCKET1 && bSocket1Ready)
		{
			buttonSocket1.changeNormalTextures(socketBackground);
			findByID(boostTable[0]+ID_BUTTON_BOOST1).setActive(true);
			boostTable[0]=-1;
			bSocket1Ready=false;
			return true;
		}
		if (nID == ID_BUTTON_SOCKET2 && bSocket2Ready)
		{
			buttonSocket2.changeNormalTextures(socketBackground);
			findByID(boostTable[1]+ID_BUTTON_BOOST1).setActive(true);
			boostTable[1]=-1;
			bSocket2Ready=false;
			return true;
		}
		if (nID == ID_BUTTON_SOCKET3 && bSocket3Ready)
		{
			buttonSocket3.changeNormalTextures(socketBackground);
			findByID(boostTable[2]+ID_BUTTON_BOOST1).setActive(true);
			boostTable[2]=-1;
			bSocket3Ready=false;
			return true;
		}
		return false;
	}
	
	public void onBack()
	{
		setParent(new SelectLevelAnimScreen(CGEngine.m_nCurrentWorld));
		// empty next screen and start transition out
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		// start animation in in parent
		getParent().StartAnimationIn();
	}
	
	/**
	 * Combines the first five availability flags with a non-short-circuit OR; true if any one of
	 * them is set.
	 */
	public static boolean isAnyBoostAvailable()
	{
		if(CGUserCareer.m_arrBoostAvailable[0] |
		   CGUserCareer.m_arrBoostAvailable[1] |
		   CGUserCareer.m_arrBoostAvailable[2] |
		   CGUserCareer.m_arrBoostAvailable[3] |
		   CGUserCareer.m_arrBoostAvailable[4] )
			return true;
		return false;
	}
	
	/**
	 * Marks all three sockets empty and enables only the boosts the career has unlocked; an info
	 * button is shown only when its boost button is active.
	 */
	private void setAvailableBoosts()
	{
		for(int i = 0; i < 3; i++)
			boostTable[i] = -1;
		findByID(ID_BUTTON_BOOST1).setActive(CGUserCareer.m_arrBoostAvailable[0]);
		findByID(ID_BUTTON_BOOST2).setActive(CGUserCareer.m_arrBoostAvailable[1]);
		findByID(ID_BUTTON_BOOST3).setActive(CGUserCareer.m_arrBoostAvailable[2]);
		findByID(ID_BUTTON_BOOST4).setActive(CGUserCareer.m_arrBoostAvailable[3]);
		findByID(ID_BUTTON_BOOST5).setActive(CGUserCareer.m_arrBoostAvailable[4]);
		
		// Make the preview icons visible
		findByID(ID_BUTTON_INFO1).setVisible(findByID(ID_BUTTON_BOOST1).getActive());
		findByID(ID_BUTTON_INFO2).setVisible(findByID(ID_BUTTON_BOOST2).getActive());
		findByID(ID_BUTTON_INFO3).setVisible(findByID(ID_BUTTON_BOOST3).getActive());
		findByID(ID_BUTTON_INFO4).setVisible(findByID(ID_BUTTON_BOOST4).getActive());
		findByID(ID_BUTTON_INFO5).setVisible(findByID(ID_BUTTON_BOOST5).getActive());
		
	}
	
	private void initializeObjects()
	{
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_PLAY).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_INFO1).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_INFO2).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_INFO3).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_INFO4).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_INFO5).SetChangeSizeOnSelect(1.2f);
		
		buttonSocket1 = (UIButton)findByID(ID_BUTTON_SOCKET1);
		buttonSocket2 = (UIButton)findByID(ID_BUTTON_SOCKET2);
		buttonSocket3 = (UIButton)findByID(ID_BUTTON_SOCKET3);
		
		// Header shows one-based numbers, e.g. world 0 and level 4 give "1 - 5".
		String szText = ApplicationData.defaultFont.encodeDynamicString(new StringBuilder().append(CGEngine.m_nCurrentWorld+1).append(" - ").append(CGEngine.m_nCurrentStoryLevel+1).toString());
		((UIStaticText)findByID(ID_ST_HEADER)).SetClipping(false);
		((UIStaticText)findByID(ID_ST_HEADER)).setFontSize(40.0f);
		((UIStaticText)findByID(ID_ST_HEADER)).setAlignment(17);
		((UIStaticText)findByID(ID_ST_HEADER)).setText(szText);
		
		szText = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SELECT_BOOST");
		((UIStaticText)findByID(ID_ST_TITLE_BOOST)).SetClipping(false);
		((UIStaticText)findByID(ID_ST_TITLE_BOOST)).setFontSize(40.0f);
		((UIStaticText)findByID(ID_ST_TITLE_BOOST)).setAlignment(17);
		((UIStaticText)findByID(ID_ST_TITLE_BOOST)).setText(szText);

		szText = ApplicationData.lp.getTranslatedString(Options.languageID,"TID_SCORE_HEADER");
		((UIStaticText)findByID(ID_ST_TITLE_HSCORE)).SetClipping(false);
		((UIStaticText)findByID(ID_ST_TITLE_HSCORE)).setFontSize(40.0f);
		((UIStaticText)findByID(ID_ST_TITLE_HSCORE)).setAlignment(17);
		((UIStaticText)findByID(ID_ST_TITLE_HSCORE)).setText(szText);

		// The best score is read at the current story level index, the same index used for the
		// stars.
		szText = ApplicationData.defaultFont.encodeDynamicString("" + CGUserCareer.m_arrLevelBestScore[CGEngine.m_nCurrentStoryLevel]);
		((UIStaticText)findByID(ID_ST_HSCORE)).SetClipping(false);
		((UIStaticText)findByID(ID_ST_HSCORE)).setFontSize(40.0f);
		((UIStaticText)findByID(ID_ST_HSCORE)).setAlignment(17);
		((UIStaticText)findByID(ID_ST_HSCORE)).setText(szText);
		
		// initTextures reallocates the static m_Textures each time this screen is built.
		initTextures();
		socketBackground = TextureManager.AddTexture("/menu/b_boost_slot.png");
	}
	
	private UIButton buttonSocket1;
	private UIButton buttonSocket2;
	private UIButton buttonSocket3;
	/**
	 * Each flag is true while its socket holds a boost, matching its boostTable entry not being
	 * -1.
	 */
	private boolean bSocket1Ready = false;
	private boolean bSocket2Ready = false;
	private boolean bSocket3Ready = false;
	/**
	 * Slot texture put back on a socket when its boost is removed.
	 */
	private CGTexture socketBackground = null;

	/**
	 * One entry per socket, -1 when empty or 0 to 4 for a boost; public and static, so
	 * RestartLevelScreen can also set it.
	 */
	public static int[] boostTable = {-1, -1, -1};
	
	// image ids
	protected final static int ID_IMAGE_STAR1						= 103;
	protected final static int ID_IMAGE_STAR3						= 104;
	protected final static int ID_IMAGE_STAR2						= 106;
	// button ids
	protected final static int ID_BUTTON_BACK                       = 300;
	protected final static int ID_BUTTON_PLAY                       = 110;
	protected final static int ID_BUTTON_SOCKET1                    = 200;
	protected final static int ID_BUTTON_SOCKET2                    = 201;
	protected final static int ID_BUTTON_SOCKET3                    = 202;
	protected final static int ID_BUTTON_BOOST1						= 501;
	protected final static int ID_BUTTON_BOOST2						= 502;
	protected final static int ID_BUTTON_BOOST3						= 503;
	protected final static int ID_BUTTON_BOOST4						= 504;
	protected final static int ID_BUTTON_BOOST5						= 505;
	/**
	 * The +100 offset gives IDs 601 to 605, which onTouchUpAction turns back into boost numbers.
	 */
	protected final static int ID_BUTTON_INFO1						= ID_BUTTON_BOOST1+100;
	protected final static int ID_BUTTON_INFO2						= ID_BUTTON_BOOST2+100;
	protected final static int ID_BUTTON_INFO3						= ID_BUTTON_BOOST3+100;
	protected final static int ID_BUTTON_INFO4						= ID_BUTTON_BOOST4+100;
	protected final static int ID_BUTTON_INFO5						= ID_BUTTON_BOOST5+100;

	protected final static int ID_ST_HEADER							= 60;
	protected final static int ID_ST_TITLE_HSCORE					= 62;
	protected final static int ID_ST_HSCORE							= 61;
	protected final static int ID_ST_TITLE_BOOST					= 63;
	
	public static CGTexture[] m_Textures;

	/**
	 * Loads b_boost_1 to b_boost_5, so m_Textures[i] is the icon for boost button 501+i.
	 */
	public static void initTextures()
	{
		m_Textures = new CGTexture[5];

		for(int i = 0; i < 5; i++)
			m_Textures[i] = TextureManager.AddTexture("/menu/b_boost_"+(i+1)+".png");

	}
}
