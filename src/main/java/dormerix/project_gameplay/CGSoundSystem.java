/*
 * Plays sound effects, background music and vibration through Android. Numbered effects go to
 * SoundEngine, while named asset files go to a SoundPool: their sample ids are cached by name and
 * their stream ids are collected so StopAll can stop them. Music uses one MediaPlayer at a time,
 * released and recreated when a different resource id is asked for. Flags in Options switch sound,
 * music and vibration off. m_AppActivity must be set before named sounds, music or vibration are
 * used, since assets, MediaPlayer.create and the vibrator service all go through it.
 */
package dormerix.project_gameplay;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import dormerix.system.Options;
import dormerix.system.SoundEngine;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CGSoundSystem 
{	
	private static final int MAX_NUM_CONCURENT_STREAMS = 10;
	/**
	 * Resource id of the current track; PlayMusic skips restarting when it matches, and StopMusic
	 * sets it to -1 so the next PlayMusic builds a fresh player.
	 */
	public static int musicID;
	public static Activity m_AppActivity = null;
    private static SoundPool soundPool = new SoundPool(MAX_NUM_CONCURENT_STREAMS, AudioManager.STREAM_MUSIC, 0);
    /**
     * Asset name to the sample id returned by SoundPool.load, so each file is loaded once until
     * Destroy clears the map.
     */
    private static Hashtable<String, Integer> soundsCache = new Hashtable<String, Integer>();
    private static Vector<Integer> streams = new Vector<Integer>();	// stream ids of the plays since the last StopAll
    private static MediaPlayer musicPlayer = null;
    
    public static void Init()
	{
	    System.out.println("Sound system initialization");
	}
     
    public static void Destroy()
	{
	    System.out.println("Sound system deinitialization");
	    // Only the pool is released and dropped, and its sample ids forgotten; the music player is
	    // left as it is.
	    soundPool.release();
	    soundPool = null;
	    soundsCache.clear();
	}
    
    public static void Play(int id, boolean looped)
    {
    	if(Options.SoundOnOff == false)
    		return;
    	// The float volume is scaled to an int percent and truncated, e.g. 0.555 becomes 55.
    	SoundEngine.playSound(id, (int)(Options.SoundVolume*100), looped);
    }
    
    public static void Play(int id, int volume, boolean looped)
    {
    	if (Options.SoundOnOff == false)
    		return;
    	SoundEngine.playSound(id, volume, looped);
    }
    
   public static void PlayLooped(String szName)
   {
	  if(Options.SoundOnOff == false)
		  return;

	  // Names under three characters are ignored, e.g. null or "ab" plays nothing.
	  if(szName == null || szName.length() < 3)
	  {
		  return;
	  }
	  
	  System.out.println("CGSoundSystem:PlayLooped() " + szName);
	  
	  
	  // play the sound
	  playSoundInternal(szName, true);
   }
    
   public static void StopAll()
   {
	  SoundEngine.stopAllSounds();
	  
	  System.out.println("CGSound:StopAll() - All sounds will be stoped.");
      try
      {
         // stop every sound played from the pool
         Enumeration<Integer> elements = streams.elements();
         while(elements.hasMoreElements())
         {
            Integer id = elements.nextElement();
            soundPool.stop(id);
         }
         streams.clear();
       }
       catch (Exception e)
       {
          e.printStackTrace();
          System.out.println("CGSound:StopAll() - FAILED");
       }
   }
   
   /**
    * A cache miss loads the asset into the pool and plays it at once; a hit plays the cached
    * sample. The loop argument -1 repeats until stopped and 0 plays once, at priority 1 and normal
    * rate, and each returned stream id is kept for StopAll.
    */
   private static void playSoundInternal(String szName, boolean looped)
   {
      if(szName == null)
      {
    	  System.out.println("CGSound:playSoundInternal() - FAILED. Can not play null name sound!");
          return;
      }

      try
      {
         Integer soundID = soundsCache.get(szName);
         if(soundID == null)
         {
            // we have to load the sound
            try
            {
               AssetFileDescriptor afd = m_AppActivity.getAssets().openFd(szName);
               int id = soundPool.load(afd, 1);
               afd.close();
               // The id is cached before playing, so a failed play still leaves the sample loaded
               // for the next call.
               soundsCache.put(szName, id);
               streams.addElement(soundPool.play(id, Options.SoundVolume, Options.SoundVolume, 1, looped ? -1 : 0, 1.0f));
             }
             catch (Exception e)
             {
                System.out.println("Loading sound failed: " + szName);
                e.printStackTrace();
             }
          }
          else
          {
            streams.addElement(soundPool.play(soundID, Options.SoundVolume, Options.SoundVolume, 1, looped ? -1 : 0, 1.0f));
          }
      }
      catch (Exception e)
      {
         e.printStackTrace();
         System.out.println("CGSound:playSoundInternal() - FAILED. SoundName: " + szName);
      }
   }
   
	/**
	 * With music off, any current player is stopped and freed. Otherwise a live player with the
	 * same id is left running, and any other request frees the old player and starts the new track
	 * looped at Options.MusicVolume.
	 */
	public static void PlayMusic(int id)
	{
		if(Options.MusicOnOff == false)
		{
			try
			{
				if(musicPlayer != null)
				{
					if(musicPlayer.isPlaying())
					{
				         musicPlayer.stop();
					}
			        // Reset then release frees the player, and nulling it lets the later checks
			        // see that no music exists.
			        musicPlayer.reset();
	                musicPlayer.release();
	                musicPlayer = null;
				}
			}
			catch(Exception e)
			{}
			return;
		}
    	
    	if(musicPlayer != null && musicID == id)
    	{
    		return;
    	}
    	else
    	{
    		try
    		{
		    	if(musicPlayer != null)
		    	{
		    		if(musicPlayer.isPlaying())
		    		{
				         musicPlayer.stop();
		    		}
			        musicPlayer.reset();
	                musicPlayer.release();
	                musicPlayer = null;
		    	}
    		}
    		catch(Exception e)
    		{}
    		
    		musicID = id;
	    	musicPlayer = MediaPlayer.create(m_AppActivity, id);
			try
			{
				musicPlayer.setLooping(true);
				musicPlayer.setVolume(Options.MusicVolume, Options.MusicVolume);
				musicPlayer.start();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
    	}
	}
	
	/**
	 * Only a playing track takes the new volume; a stopped player keeps its old one.
	 */
	public static void SetMusicVolume(float volume)
	{
		try {
			if(musicPlayer != null)
			{
				if(musicPlayer.isPlaying())
				{
			         musicPlayer.setVolume(volume, volume);
				}
			}
		}
		catch(Exception e)
		{	
		}
	}
	
	public static boolean IsMusicPlayed()
	{
		try {
			if(musicPlayer != null)
			{
				if(musicPlayer.isPlaying())
				{
					return true;
				}
			}
		}
		catch(Exception e)
		{	
		}
		return false;
	}
	
	public static void StopMusic()
	{
		// The player is stopped but kept, and musicID is set to -1, so a later PlayMusic with any
		// id releases it and creates a new one.
		if(IsMusicPlayed())
		{
			musicPlayer.stop();
			musicID = -1;
		}
	}
    
	public static void Vibrate(int nMiliseconds)
	{
		if(Options.Vibration)
		{
	        Vibrator v = (Vibrator) m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);
	        v.vibrate(nMiliseconds);
		}
	}
	
	/**
	 * Unlike Vibrate, this ignores Options.Vibration.
	 */
	public static void ForceVibrate(int nMiliseconds)
	{
		Vibrator v = (Vibrator) m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(nMiliseconds);
	}
}
