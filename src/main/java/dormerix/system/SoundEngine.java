/*
 * Plays sound effects through one Android MediaPlayer per slot, with a parallel array keeping each
 * slot's resource id so a released player can be made again. setNumberOfSounds sizes both arrays
 * and initSound fills a slot. playSound, stopSound, pauseSound and resumeSound act on one slot,
 * and the All variants loop over every slot. A global flag gates only playSound, and m_AppActivity
 * must be set before players are created.
 */
package dormerix.system;

import android.app.Activity;
import android.media.MediaPlayer;

import dormerix.core.Log;

public class SoundEngine {
	public static Activity m_AppActivity = null;

	private static int DEFAULT_SFX_VOLUME = 40;
	private static boolean deviceIsMixCapable = false;
	private static boolean enableSound = true;

	private static int numberOfSounds = 0;
	/**
	 * Indexed by slot; an entry may be null after stopSound until playSound recreates it.
	 */
	private static MediaPlayer players[] = null;
	/**
	 * -1 marks a slot with no resource; playSound only recreates a player when the id is 0 or
	 * more.
	 */
	private static int playersID[] = null;

	public static boolean isDeviceSupportMixing() {
		return SoundEngine.deviceIsMixCapable;
	}

	public static void enableSound() {
		SoundEngine.enableSound = true;
	}

	public static void disableSound() {
		SoundEngine.enableSound = false;
	}

	public static boolean isSoundEnabled() {
		return SoundEngine.enableSound;
	}

	public static void turnOnOrOff() {
		SoundEngine.enableSound = !(SoundEngine.enableSound);
	}

	/**
	 * Must be called before the other methods; calling it again releases the old players.
	 */
	public static void setNumberOfSounds(int numberOfSounds) {
		for (int i = 0; players != null && i < players.length; i++)
			if (players[i] != null)
				players[i].release();
		SoundEngine.numberOfSounds = numberOfSounds;
		players = new MediaPlayer[numberOfSounds];
		playersID = new int[numberOfSounds];
		for (int i = 0; i < numberOfSounds; i++)
			playersID[i] = -1;
	}

	public static void initSound(int idx, int id) {
		// Out-of-range slots are ignored here, unlike in the other per-slot methods.
		if (idx >= 0 && idx < SoundEngine.numberOfSounds) {
			playersID[idx] = id;
			players[idx] = MediaPlayer.create(m_AppActivity, id);
		}
	}

	/**
	 * A stopped player cannot start again without a prepare, so the slot is released and cleared;
	 * playSound makes it again from the stored id.
	 */
	public static void stopSound(int idx) {
		if (players[idx] != null) {
			players[idx].stop();
			players[idx].release();
			players[idx] = null;
		}
	}

	public static void resumeSound(int idx) {
		// Starts any existing player, whether it was paused or not.
		if (players[idx] != null) {
			Log.DEBUG_LOG(16, "Resuming sound:" + idx);
			players[idx].start();
		}
	}

	public static void pauseSound(int idx) {
		try {
			// Only a playing player is paused, and any exception from the player is ignored.
			if (players[idx] != null && players[idx].isPlaying()) {
				Log.DEBUG_LOG(16, "Pausing sound:" + idx);
				players[idx].pause();
			}
		} catch (Exception e) {
		}
	}

	public static void stopAllSounds() {
		for (int i = 0; i < SoundEngine.numberOfSounds; i++)
			SoundEngine.stopSound(i);
	}

	public static void pauseAllSounds() {
		for (int i = 0; i < SoundEngine.numberOfSounds; i++)
			SoundEngine.pauseSound(i);
	}

	public static void resumeAllSounds() {
		for (int i = 0; i < SoundEngine.numberOfSounds; i++)
			SoundEngine.resumeSound(i);
	}

	public static void playSound(int idx, int level, boolean loop) {
		// With sound disabled, the call does nothing; stopping, pausing and resuming still work.
		if (SoundEngine.enableSound) {
			if (players[idx] == null && playersID[idx] >= 0)
				players[idx] = MediaPlayer.create(m_AppActivity, playersID[idx]);
			if (players[idx] != null) {
				System.out.println("PlaySound id " + idx);
				// level is a percentage mapped to MediaPlayer's 0 to 1 range: 40 gives 0.4 on both
				// channels.
				players[idx].setVolume(level / 100.0f, level / 100.0f);
				players[idx].start();
			}
		}
	}
}
