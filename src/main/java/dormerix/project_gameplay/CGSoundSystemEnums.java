/*
 * Gives each sound effect a fixed index and binds that index to a raw resource in SoundEngine.
 * initialize first sets the table size, then registers every index. The constants run from 0 to 18
 * without gaps, and eLastSound stays one above the highest, so a new sound needs its own index and
 * a matching raise of eLastSound.
 */
package dormerix.project_gameplay;

import dormerix.system.SoundEngine;

import com.dormerix.jewelclashppd.R;

public class CGSoundSystemEnums
{
	public static void initialize()
	{
		// The count is set before any index is registered; it is 19, one more than eBomb at 18.
		SoundEngine.setNumberOfSounds(eLastSound);
		SoundEngine.initSound(eUuuaaa, R.raw.uuuaaa2); 
		SoundEngine.initSound(eAplause, R.raw.aplause);
		SoundEngine.initSound(eMenu1, R.raw.menu_01);
		SoundEngine.initSound(ePowerup1, R.raw.powerup1);
		SoundEngine.initSound(ePowerup2, R.raw.powerup2);
		SoundEngine.initSound(ePowerup3, R.raw.powerup3);
		
		// in game sounds
		SoundEngine.initSound(eTapNormal, R.raw.tap_normal);
		SoundEngine.initSound(eTapGood, R.raw.tap_good);
		SoundEngine.initSound(eTapIce, R.raw.tap_ice);
		SoundEngine.initSound(eTapFrozen, R.raw.tap_frozen);
		SoundEngine.initSound(eTapThief, R.raw.tap_thief);
		SoundEngine.initSound(eTapExpl, R.raw.tap_expl);		
		SoundEngine.initSound(eTapRainbow, R.raw.tap_rainbow);
		SoundEngine.initSound(eTapImmune, R.raw.tap_immune);
		SoundEngine.initSound(eTapTime, R.raw.tap_time);
		SoundEngine.initSound(eCorcOut, R.raw.corc_out); 
		SoundEngine.initSound(eCombo, R.raw.combo);

		SoundEngine.initSound(eBomb, R.raw.bomb);
		SoundEngine.initSound(eBulletTimeOut, R.raw.bullettime_out);
	}

	public static final int eUuuaaa = 0;
	public static final int eAplause= 1;
	public static final int eMenu1 = 2;
	public static final int ePowerup1 = 3;
	public static final int ePowerup2 = 4;
	public static final int ePowerup3 = 5;

	public static final int eTapNormal = 6;
	public static final int eTapGood = 7;
	public static final int eTapIce = 8;
	public static final int eTapFrozen = 9;
	
	public static final int eTapThief= 10;
	public static final int eTapExpl = 11;		
	public static final int eTapRainbow = 12;
	public static final int eTapImmune = 13;
	public static final int eTapTime = 14;
	
	public static final int eCorcOut = 15;
	public static final int eCombo = 16;
	public static final int eBulletTimeOut = 17;
	
	public static final int eBomb = 18;	
	
	/**
	 * This is a count, not a sound: it equals the number of sound constants above it.
	 */
	public static final int eLastSound = 19;
}
