/*
 * Keeps a player's saved progress in static fields: story level, per-level scores, money, best
 * mode scores, boost availability and unlock, tutorial and popup flags. Reset fills the defaults.
 * Load calls Reset, then reads a "UserCareer" store field by field, and Save writes the same
 * fields in the same order, so any new field must sit at the same place in both. Load also sets
 * m_bReadyToSave, and Save does nothing before that.
 */
package dormerix.project_gameplay;

import dormerix.core.Log;
import dormerix.system.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CGUserCareer 
{
    public static final int eNumTimedLevels = 3;
    public static final int eNumSurvivalLevels = 3;
    
	public static final int eNumBoost= 5;
	public static final int eNumSpecialJewels= 5;
	
	
    protected static String m_szNick = new String("");
    protected static String m_szDevicePlatform;
  
    /**
     * Sizes both score arrays, and is the number of ints Load and Save read or write for each.
     */
    public static final int eMaxLevels = 45;
    
    /**
     * UnlockAllLevels sets each entry to 3, and IsGoodScore compares against index 9.
     */
    public static int m_arrLevelScore[] = new int[eMaxLevels]; // Story Mode
    public static int m_arrLevelBestScore[] = new int[eMaxLevels]; // Story Mode
    
    protected static int m_nAdventureLevel = 0;
        
    public static int[] m_nBestSequenceScore; // Sequence Mode
    public static int[] m_nBestSurvivalScore;

	public static int m_nMoney = 0;
	
	public static boolean m_arrBoostAvailable[]; // which boosts are available in this device
	
	public static boolean m_arrSpecjalJewelInfoNeeded[];
	public static boolean m_arrWorldUnlockInfoNeeded[];
	/**
	 * Stays false until Load runs, so a Save made earlier cannot replace stored progress with
	 * Reset defaults.
	 */
	public static boolean m_bReadyToSave = false;
	

	public static boolean isStoryTutorialOn = true;
	public static boolean isSurvivalTutorialOn = true;
	
	public static boolean 
	isStoryPopupInfoOn = true,
	isSurviPopupInfoOn = true,
	isSequencePopupInfoOn = true;


	public static void Reset()
	{
		m_nAdventureLevel = 0;
		
		isStoryTutorialOn = true;
		isSurvivalTutorialOn = true;
		isStoryPopupInfoOn = true;
		isSurviPopupInfoOn = true;
		isSequencePopupInfoOn = true;
		
	    m_szNick = "";
	    m_szDevicePlatform = "";
	    
   	    m_arrLevelScore = new int[eMaxLevels];
   	    m_arrLevelBestScore = new int[eMaxLevels];
   	
   	    for(int i=0; i<eMaxLevels; i++)
	    {
   	    	m_arrLevelScore[i] = 0;
   	    	m_arrLevelBestScore[i] = 0;
	    }
	    
	    
	    m_arrSpecjalJewelInfoNeeded = new boolean[eNumSpecialJewels];
	    for(int i=0; i<eNumSpecialJewels; i++)
	    {
	    	m_arrSpecjalJewelInfoNeeded[i] = true;
	    }
	    

	    // The two world flags use the literal 2 here, in Load and in Save; all three must agree.
	    m_arrWorldUnlockInfoNeeded = new boolean[2];
	    for(int i=0; i<2; i++)
	    {
	    	m_arrWorldUnlockInfoNeeded[i] = true;
	    }
	    
		m_nMoney = 0;
			
		m_nBestSequenceScore = new int[eNumSurvivalLevels];
	    for(int i=0; i<eNumSurvivalLevels; i++)
	    {
	    	m_nBestSequenceScore[i] = 0;
	    }
		
		m_nBestSurvivalScore = new int[eNumTimedLevels];
	    for(int i=0; i<eNumTimedLevels; i++)
	    {
	    	m_nBestSurvivalScore[i] = 0;
	    }
	    
	    
		// Five entries, all false by default; Load and Save loop over its length, so its size
		// fixes how many booleans they read and write.
		m_arrBoostAvailable = new boolean[eNumBoost];
	}
	

	/**
	 * True when the argument is above the entry at index 9, e.g. with that entry at 0 any positive
	 * argument returns true.
	 */
	public static boolean IsGoodScore(int level)
	{
	    	return (level> m_arrLevelScore[9]) ;
	}
	
	public static boolean IsSpecialJewelUnlocked(int jewelIndex)
	{
		// Same sense as IsBombEnabled and the others: a jewel whose info is still needed is locked.
		return !m_arrSpecjalJewelInfoNeeded[jewelIndex];
	}
	
	/**
	 * Flag indices 0 to 4 are bomb, destroyer, star, color and random, in that order.
	 */
	public static boolean IsBombEnabled()
	{
		return !m_arrSpecjalJewelInfoNeeded[0];
	}

	public static boolean IsDestroyerEnabled()
	{
		return !m_arrSpecjalJewelInfoNeeded[1];
	}

	public static boolean IsStarEnabled()
	{
		return !m_arrSpecjalJewelInfoNeeded[2];
	}

	public static boolean IsColorEnabled()
	{
		return !m_arrSpecjalJewelInfoNeeded[3];
	}

	public static boolean IsRandomEnabled()
	{
		return !m_arrSpecjalJewelInfoNeeded[4];
	}

	public static void Load()
    {
        Reset();
        
		// Set before reading, so saving is allowed even when the store is missing or a read fails.
		m_bReadyToSave = true;
        
	     	// load game progress from the store
        BGStore store = BGStore.openStoreToRead("UserCareer");
	     	
	     if(store != null)
	     {
	     	try
			{
	     		DataInputStream din = store.getInStream();
	            // A new or empty store leaves the Reset defaults untouched.
	            if (din != null && din.available() > 0)
	            {
	     			m_nAdventureLevel = din.readInt();
	
	     			// read the score table
	     			m_arrLevelScore = new int[eMaxLevels];
	     			for(int i=0; i<eMaxLevels; i++)
	     			{
	     				m_arrLevelScore[i] = din.readInt();
	     			}
	     			
	     			m_arrLevelBestScore = new int[eMaxLevels];
	     			for(int i=0; i<eMaxLevels; i++)
	     			{
	     				m_arrLevelBestScore[i] = din.readInt();
	     			}
	     			
	     		    m_arrSpecjalJewelInfoNeeded = new boolean[eNumSpecialJewels];
	     		    for(int i=0; i<eNumSpecialJewels; i++)
	     		    {
	     		    	m_arrSpecjalJewelInfoNeeded[i] = din.readBoolean();
	     		    }
	     		    

	     		    m_arrWorldUnlockInfoNeeded = new boolean[2];
	     		    for(int i=0; i<2; i++)
	     		    {
	     		    	m_arrWorldUnlockInfoNeeded[i] = din.readBoolean();
	     		    }
	     		    
	     			m_nMoney = din.readInt();
	     			
	     		    // These loops fill arrays that Reset allocated above, so Reset must run first
	     		    // or they would write into null arrays.
	     		    for(int i=0; i < eNumTimedLevels; i++)
	     		    {
	     		    	m_nBestSurvivalScore[i] = din.readInt();
	     		    }
	     		    
	     		    for(int i=0; i<  eNumSurvivalLevels; i++)
	     		    {
	     		    	m_nBestSequenceScore[i] = din.readInt();
	     		    }
	     			
	     		    for(int i=0; i<m_arrBoostAvailable.length; i++)
	     		    {
	     		    	m_arrBoostAvailable[i] = din.readBoolean();
	     		    }
	     		    
	     		    isStoryTutorialOn = din.readBoolean();
	     		    isSurvivalTutorialOn = din.readBoolean();
	     		    
	         	    isStoryPopupInfoOn = din.readBoolean();
	         	    isSurviPopupInfoOn = din.readBoolean();
	         		isSequencePopupInfoOn = din.readBoolean();
	            }        
			}
			catch(Exception e)
			{
				// Any failure, e.g. a store written with fewer fields ending early, throws away
				// everything read so far and returns to defaults rather than mixing the two.
				Log.DEBUG_LOG(4, "Reading UserCareer from RS failed!");
			    Reset();
			}
			finally
			{
				// The store is closed whether reading succeeded, failed or was skipped.
				store.close();
			}
		}
    	
    }
		     
    /**
     * Writes the fields in exactly the order Load reads them; only IOException is caught, and the
     * store is closed in every case.
     */
    public static void Save()
    {
		if(m_bReadyToSave == false)
			return;
		
		if(m_arrLevelScore == null || m_arrLevelBestScore == null)
			return;
		
		BGStore store = BGStore.openStoreToWrite("UserCareer");
    	  if(store != null)
          {
	     	  try
	          {
          	 DataOutputStream out = store.getOutStream();
        	
          	 out.writeInt(m_nAdventureLevel);
          	      
          	 //Save each layer stars
          	 for(int i=0; i< eMaxLevels; i++)
          	 {
          		 out.writeInt(m_arrLevelScore[i]);
          	 }
          	 
          	 for(int i=0; i< eMaxLevels; i++)
          	 {
          		 out.writeInt(m_arrLevelBestScore[i]);
          	 }
          	
          	 for(int i=0; i< eNumSpecialJewels; i++)
          	 {
          		 out.writeBoolean(m_arrSpecjalJewelInfoNeeded[i]);
          	 }
          	 
          	 for(int i=0; i< 2; i++)
          	 {
          		 out.writeBoolean(m_arrWorldUnlockInfoNeeded[i]);
          	 }
          	 
          	 out.writeInt(m_nMoney);
          	      
          	 for(int i=0; i < eNumTimedLevels; i++)
          	 {
          		 out.writeInt(m_nBestSurvivalScore[i]);
          	 }        	 
          	      
          	 for(int i=0; i< eNumSurvivalLevels; i++)
          	 {
          		 out.writeInt(m_nBestSequenceScore[i]);
          	 }        	 
          	
          	 for(int i=0; i < m_arrBoostAvailable.length; i++)
             {
          		 out.writeBoolean(m_arrBoostAvailable[i]);
             }        	 

      	     out.writeBoolean(isStoryTutorialOn);
      	     out.writeBoolean(isSurvivalTutorialOn);
      	     
      	     out.writeBoolean(isStoryPopupInfoOn);
      	     out.writeBoolean(isSurviPopupInfoOn);
      	     out.writeBoolean(isSequencePopupInfoOn);
	          } 
	          catch(IOException ioe)
	          {
	        	  Log.DEBUG_LOG(4, "Serialization of UserCareer failed!");
	        	  ioe.printStackTrace();
	          }
	          finally
	          {
	        	  store.close();
	          }
          }

     }
       
    public static void SetAdventureLevel(int level)
    {
    	m_nAdventureLevel = level;
    }
    
    public static int GetAdventureLevel()
    {
    	return m_nAdventureLevel;
    }
        
    public static void SetNick(String nickName)
    {
    	m_szNick = nickName;
    }

    public static String GetNick()
    {
    	return m_szNick;
    }

    public static void SetDevicePlatform(String platformName)
    {
    	m_szDevicePlatform = platformName;
    }

    public static String GetDevicePlatform()
    {
    	return m_szDevicePlatform;
    }

    /**
     * Clearing the info-needed flags makes IsSpecialJewelUnlocked and each Is...Enabled method
     * return true.
     */
    public static void EnableAllSpecialJewels()
    {
	    for(int i=0; i<m_arrSpecjalJewelInfoNeeded.length; ++i)
	    	m_arrSpecjalJewelInfoNeeded[i] = false;
    }

    /**
     * Sets the level to eMaxLevels (45) and every level score to 3.
     */
    public static void UnlockAllLevels()
    {
    	m_nAdventureLevel = eMaxLevels;
    	for(int i=0; i<eMaxLevels; ++i)
    		m_arrLevelScore[i] = 3;
    }
    
    public static void UnlockAllBoosts()
    {
    	for(int i=0; i<m_arrBoostAvailable.length;++i)
    		m_arrBoostAvailable[i] = true;
    }
    
}
