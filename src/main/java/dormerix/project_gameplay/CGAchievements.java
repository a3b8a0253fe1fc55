/*
 * Tracks which of 15 achievements are complete, and persists them together with a counter in the
 * store named "Achievements". completeAchievement raises the popup only the first time an index
 * completes. Load must run before Save will write anything. The stored layout is 15 booleans in
 * index order followed by one int, and Load and Save must keep that same order.
 */
package dormerix.project_gameplay;

import dormerix.core.Log;
import dormerix.system.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CGAchievements 
{
  public static final int eAchi_firstMapUnlocked = 0;
  public static final int eAchi_firstMapFailed = 1;
  public static final int eAchi_firstCombo = 2;
  public static final int eAchi_firstCombox5 = 3;
  public static final int eAchi_firstCombox10 = 4;
  public static final int eAchi_fullStarsGathered = 5;
  public static final int eAchi_allMapsUnlocked = 6;
  public static final int eAchi_firstTimeInSurvival = 7;
  public static final int eAchi_60secSurvived = 8;
  public static final int eAchi_120secSurvived = 9;
  public static final int eAchi_300secSurvived = 10;
  public static final int eAchi_600secSurvived = 11;
  public static final int eAchi_1200secSurvived = 12;
  public static final int eAchi_5jewelsMatched = 13;
  public static final int eAchi_x5ComboChain = 14;
  public static final int eMaxAchievements = 15;
  
  /**
   * Indexed by the eAchi_ constants; an index outside 0 to 14 throws
   * ArrayIndexOutOfBoundsException.
   */
  protected static boolean arrAchievementsCompleted[] = new boolean[eMaxAchievements];
  protected static boolean m_bLoaded=false;
  public static int m_nCurrentImmuneThiefs = 0;
  
  public static void Reset()
  {
    for(int i=0;i<eMaxAchievements;i++)
    {
      arrAchievementsCompleted[i]=false;
    }
    m_nCurrentImmuneThiefs=0;
  }
    
  public static void completeAchievement(int nIndex)
  {
    // Repeat calls for an index that is already complete do nothing, so each popup appears only
    // once.
    if(arrAchievementsCompleted[nIndex]==false)
    {
      arrAchievementsCompleted[nIndex]=true;
      AchievementPopup.NewAchievement(nIndex);
    }
  }
  
  public static boolean isAchievementCompleted(int nIndex)
  {
    return arrAchievementsCompleted[nIndex];
  }
  
  static protected void checkAllAchievementsCompleted()
  {
    for(int i=0;i<eMaxAchievements && arrAchievementsCompleted[i];i++)
    {
    }
  }
  
  public static void Load()
  {
	  BGStore store=BGStore.openStoreToRead("Achievements");
	  // With no store, the current in-memory flags are kept and still count as loaded, so Save can
	  // create the store later.
	  if(store==null){
	    System.out.println("No Achievements store!!!!!!!!!!!!!!!!!!!!!!!");  
	    m_bLoaded=true;
	    return;
	  }
  	  DataInputStream dat_in;
  	  try{
  		dat_in=store.getInStream();
  		// An empty stream leaves the current values unchanged.
  		if(dat_in!=null && dat_in.available()>0)
  		{
  	  	      for(int i=0;i<CGAchievements.eMaxAchievements;i++)
  	  	      {
  	  	    	  CGAchievements.arrAchievementsCompleted[i] = dat_in.readBoolean();
  	  	      }
  	  	      m_nCurrentImmuneThiefs = dat_in.readInt();
  		}
  	  }
  	  catch(Exception e)
  	  {
  	    Log.DEBUG_LOG(4,"Reading Achievements from RS failed!");
  	    // Any read failure clears every flag and the counter, rather than keeping partly read
  	    // data.
  	    Reset();
  	  }
  	  finally
  	  {
  	    store.close();
  	  }
  	  m_bLoaded=true;
  }
  
  public static void Save()
  {
    // Refusing to save before Load stops default values from overwriting stored progress.
    if(m_bLoaded==false){
  	  System.out.println("No Achievements loaded!!!!!!!!!!!!!!!!!!!!!!!");  
      return;
    }
    BGStore store=BGStore.openStoreToWrite("Achievements");
    if(store==null) return;
    try{
      DataOutputStream dat_out=store.getOutStream();
      for(int i=0;i<CGAchievements.eMaxAchievements;i++)
      {
        dat_out.writeBoolean(CGAchievements.arrAchievementsCompleted[i]);
      }
      // Written after the flags so that it matches the order Load reads.
      dat_out.writeInt(m_nCurrentImmuneThiefs);
    }catch(IOException ioe)
    {
      Log.DEBUG_LOG(4,"Serialization of Achievements failed!");
      ioe.printStackTrace();
    }
    finally
    {
      store.close();
    }
  }
};
