/*
 * Animates short-lived score markers that fly in a straight line from where they spawn to a fixed
 * point near the top, cycling four frames on the way. Initialize fills a pool of 64 instances in
 * the free list m_TmpVector. NewGift moves one to the active list m_Vector, StepAll advances the
 * active ones and hands finished ones back, and RenderAll draws those whose delay has passed.
 * Initialize must run before any other static method, since both lists start null.
 */
package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

import java.util.Vector;

@SuppressWarnings(value = {"unchecked"})
public class GiftScore  
{

	/*=============================================
	 *   VARIABLES
	 *=============================================*/	

	public float m_fStartX, m_fStartY;
	public float m_fStopX = 10.0f, m_fStopY = 10.0f;
    // Written only by Step, so it keeps the last stepped position until the next Step.
    public float m_fCurrentX, m_fCurrentY;
    
	int  m_nCurrentFrame;
	// Elapsed ms since the marker started moving: negative while its delay is pending, 1000000
	// once finished. The default makes a fresh instance count as finished.
	public int  m_nTime = 1000000;
    public int  m_nFullTime = 300;
    public int  m_nType; // 0 - nagroda, 1 - bonus czasu 
    
    // Frame sequence indexed by elapsed time in 50 ms steps, bouncing 0-1-2-3-2-1 so the four
    // textures play back and forth. With the 300 or 600 ms durations set by Active, the index
    // stops at 6 or 12, short of the 25 entries.
    public static int [] nFrames = { 0, 1, 2, 3, 2, 1, 0, 1, 2, 3, 2, 1, 0, 1, 2, 3, 2, 1, 0, 1, 2, 3, 2, 1, 0 };

    float m_fScale = 1.0f;
/*=============================================
 *   METHODS
 *=============================================*/
    /*=============================================
     *   STATIC METHODS/VARIABLE
     *=============================================*/

    static public CGTexture [] m_GiftTextures = null;
    // All four slots load the same image, unlike the four distinct frames of m_GiftTextures.
    static public CGTexture [] m_2SecondsTextures = null;

    public static void Initialize()
    {
    	m_GiftTextures = new CGTexture[4];        
        m_GiftTextures[0] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/POINTS/point_1_1.png"); 
        m_GiftTextures[1] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/POINTS/point_1_2.png"); 
        m_GiftTextures[2] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/POINTS/point_1_3.png"); 
        m_GiftTextures[3] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/POINTS/point_1_4.png"); 
        
        m_2SecondsTextures = new CGTexture[4];        
        m_2SecondsTextures[0] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/POINTS/minus2s.png"); 
        m_2SecondsTextures[1] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/POINTS/minus2s.png"); 
        m_2SecondsTextures[2] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/POINTS/minus2s.png"); 
        m_2SecondsTextures[3] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/POINTS/minus2s.png");        
        
    	// The pool holds 64 markers; a request made while all 64 are active is dropped by NewGift.
    	m_TmpVector = new Vector();
    	m_Vector = new Vector();
        for(int i=0; i<64; i++)
        {
        	GiftScore pNewGiftScore = new GiftScore(); 
        	m_TmpVector.addElement(pNewGiftScore);
        }        
    }    
    
    
    
    /*=======================================================
     *  Reset()
     *=======================================================*/	
    static public void Reset()
    {   
    	int size = m_Vector.size();

    	if(size>0)
    	{
    		// Every active marker goes back to the free list, so the pool again holds all 64 and
    		// the active list ends empty.
    		for(int i=size-1; i>=0; i--)
    		{
    			m_TmpVector.addElement(m_Vector.elementAt(i));
    		}
    	
    		m_Vector.removeAllElements();
    	}
    }
    
    static public void NewGifts(float fStartX, float fStartY, int nCoins)
    {
    	if(nCoins>0)
    	{
    		// Each coin waits 70 ms longer than the one before: three coins start at m_nTime 0,
    		// -70 and -140, so they leave one after another.
    		for(int i=0; i<nCoins; i++)
    		{
    			NewGift(0.4f, fStartX, fStartY, -i*70, 0);
    		}
    	}
    	else
    	{
    		// Zero or negative nCoins gives a single larger type 1 marker instead.
    		NewGift(0.6f, fStartX, fStartY, 0, 1);
    	}
    }
    
	static public void NewGift(float fScale, float fStartX, float fStartY, int nDelay, int nType)
    {
    	int size = m_TmpVector.size();
    	
    	// Takes from the end of the free list; with none left the request is ignored.
    	if(size>0)
    	{
    		GiftScore pGiftScore = (GiftScore)m_TmpVector.elementAt(size-1);
    		m_TmpVector.removeElementAt(size-1);
    		pGiftScore.Active(fScale, fStartX, fStartY, nDelay, nType);
    		m_Vector.addElement(pGiftScore);    		
    	}
    }

    /*=======================================================
     *  StepAll(int nDeltaTimeInMs)
     *=======================================================*/	
    static public void StepAll(int nDeltaTimeInMs)
    {
    	int size = m_Vector.size();    	
    	
    	// Walks backwards so removing element i does not shift elements still to be visited.
    	for(int i=size-1; i>=0; i--)
		{
    		GiftScore pGiftScore = (GiftScore)m_Vector.elementAt(i);
    		pGiftScore.Step(nDeltaTimeInMs);
    		// Markers ended by Disactive are reclaimed here too, because Step keeps the sentinel,
    		// which exceeds any duration.
    		if(pGiftScore.m_nTime>=1000000)
    		{
    			m_Vector.removeElementAt(i);
    			m_TmpVector.addElement(pGiftScore);
    		}
		}
    }
    
    /*=======================================================
     *  RenderAll()
     *=======================================================*/	
    static public void RenderAll()
    {
    	int size = m_Vector.size();    	
    	
    	for(int i=size-1; i>=0; i--)
		{
    		GiftScore pGiftScore = (GiftScore)m_Vector.elementAt(i);
    		pGiftScore.Render();
		}
    }
    
    static Vector        m_TmpVector   = null;
    static Vector        m_Vector       = null;        
    
	/*=======================================================
	 *   Init()
	 *=======================================================*/	
    public void Init()
    {
    	// A negative time hides the marker: Step and Render both skip it.
    	m_nTime = -1;
    }
    
	/*=======================================================
	 *   Active()
	 *=======================================================*/	
    public void Active( float fScale, float fStartX, float fStartY, int nDelay, int nType)
    {
    	// A negative delay keeps the marker hidden until the added delta time brings m_nTime to
    	// zero or above.
    	m_nTime = nDelay;    	
    	m_nCurrentFrame = 0;
    	m_nType = nType;
    	if(m_nType==0)
    	{
	    	m_fStopX = 120;
		    m_fStopY = 10;
	    	m_nFullTime = 300;
    	}
    	else
    	{
	    	m_fStopX = 270;
		    m_fStopY = 10;
	    	m_nFullTime = 600;
    	}
    	m_fStartX = fStartX;
    	m_fStartY = fStartY;
    	m_fScale = fScale;
    }
    
	/*=======================================================
	 *   Disactive()
	 *=======================================================*/	
    public void Disactive()
    {
    	m_nTime = 1000000;
    }

	/*=======================================================
	 *   Step(int nDeltaTimeInMs)
	 *=======================================================*/	        
    public void Step(int nDeltaTimeInMs)
    {
    	// Time is added before the checks, so a delayed marker starts moving in the same step in
    	// which its time reaches zero.
    	m_nTime += nDeltaTimeInMs;
    	
    	if ( (m_nTime < 0))
    		return;
    	
    	if(m_nTime>m_nFullTime)
    	{
    		m_nTime = 1000000;
    	}
    	else
    	{
    		// Linear interpolation: at m_nTime 150 of 300, a type 0 marker that started at (20,
    		// 200) is at (70, 105).
    		float fRatio = ((float)m_nTime / (float)(m_nFullTime));
    		m_fCurrentX = m_fStartX + ((m_fStopX - m_fStartX) * fRatio);
    		m_fCurrentY = m_fStartY + ((m_fStopY - m_fStartY) * fRatio);
    		// At 175 ms, 175/50 = 3, and nFrames[3] selects texture 3.
    		m_nCurrentFrame = m_nTime/50;
            m_nCurrentFrame = m_nCurrentFrame % nFrames.length;
    	    m_nCurrentFrame = nFrames[m_nCurrentFrame];	
    	}
    }
    
	/*=======================================================
	 *   Render()
	 *=======================================================*/	         
    public void Render()
    {
    	if ( (m_nTime < 0))
    		return;    	
    	
    	CGEngineRenderer.RenderGiftScore(this);
    }    
}
