/*
 * Checks that saved progress survives a restart of the game and that the options and the
 * first-start questions act on it. Each test drives a GameRun by control ids and script steps.
 * Saving is done by a pause followed by a resume. The values are then changed or cleared in
 * memory, so the checks after a new start pass only if that start reads them back from storage.
 * The tests also cover the reset dialog, the language question for a device locale set to pl_PL,
 * the music answer, and the release of sound players on an app pause inside a level.
 */
package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.core.LanguagePack;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;
import dormerix.system.SoundEngine;

import android.media.MediaPlayer;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class CareerTest
{
	/** Pausing the app saves; resume clears the pause so the next start is a clean one. */
	private void save(GameRun run)
	{
		run.step("pause");
		run.step("resume");
	}

	@Test
	public void careerOptionsAndAchievementsAreReadBackOnTheNextStart()
	{
		GameRun run = PlayTest.sequenceLevel();
		// Index 1 of the best sequence scores is set to 500 so there is a known value to read back
		// later.
		CGUserCareer.m_nBestSequenceScore[1] = 500;
		CGAchievements.completeAchievement(CGAchievements.eAchi_firstCombo);
		Options.Vibration = true;
		save(run);
		// Clears all three values in memory after the save, so the asserts below can only pass
		// through loading.
		CGUserCareer.Reset();
		CGAchievements.Reset();
		Options.Vibration = false;
		run = MenuTest.mainMenu(61);
		// Id 60 opens SelectModeScreen and 30 opens the sequence level list; the saved values are
		// checked only once that list is reached.
		run.press(60);
		run.frames(20);
		assertEquals("SelectModeScreen", run.screen());
		run.press(30);
		run.frames(20);
		assertEquals("SelectSequenceLevel", run.screen());
		assertEquals(500, CGUserCareer.m_nBestSequenceScore[1]);
		assertTrue(CGAchievements.isAchievementCompleted(CGAchievements.eAchi_firstCombo));
		assertTrue(Options.Vibration);
	}

	@Test
	public void resetYesInOptionsClearsTheSavesAndBackReturnsToTheMenu()
	{
		GameRun run = MenuTest.mainMenu(61);
		// Gives the reset something to clear: adventure level 7 and one completed achievement.
		CGUserCareer.SetAdventureLevel(7);
		CGAchievements.completeAchievement(CGAchievements.eAchi_firstCombo);
		// Id 61 opens Options, 20 opens ResetAppScreen, and 61 there answers yes and returns to
		// Options.
		run.press(61);
		run.frames(20);
		run.press(20);
		run.frames(20);
		assertEquals("ResetAppScreen", run.screen());
		run.press(61);
		run.frames(20);
		assertEquals("OptionsScreen", run.screen());
		save(run);
		// Setting the values again after the save means the final checks pass only if the new
		// start loads the cleared save over them.
		CGUserCareer.SetAdventureLevel(7);
		CGAchievements.completeAchievement(CGAchievements.eAchi_firstCombo);
		run.step("back");
		run.frames(20);
		assertEquals("MainMenuScreen", run.screen());
		// Back on the main menu finishes the activity, so the next GameRun is a fresh start.
		run.step("back");
		assertTrue(run.activity.isFinishing());
		new GameRun();
		assertEquals(0, CGUserCareer.GetAdventureLevel());
		assertFalse(CGAchievements.isAchievementCompleted(CGAchievements.eAchi_firstCombo));
	}

	@Test
	public void anUnknownDeviceLanguageIsAskedForAndTheChoiceIsKept()
	{
		Locale.setDefault(new Locale("pl", "PL"));
		GameRun run = new GameRun();
		run.frames(120);
		assertEquals("LanguageScreen", run.screen());
		// Id 101 on LanguageScreen picks language 1, which the asserts read from both Options and
		// LanguagePack.
		run.press(101);
		run.frames(20);
		assertEquals("SoundScreen", run.screen());
		assertEquals(1, Options.languageID);
		assertEquals(1, LanguagePack.currentLanguageID);
		save(run);
		// Zeroing the option in memory makes the second start depend on the saved choice, which
		// also lets it skip LanguageScreen.
		Options.languageID = 0;
		run = new GameRun();
		run.frames(120);
		assertEquals("SoundScreen", run.screen());
		assertEquals(1, LanguagePack.currentLanguageID);
	}

	@Test
	public void soundYesStartsTheMusicAndTheOptionsCheckStopsAndRestartsIt()
	{
		GameRun run = MenuTest.mainMenu(61);
		assertTrue(CGSoundSystem.IsMusicPlayed());
		// Id 61 opens Options; each press of 30 flips the music check, first stopping the music
		// and then starting it again.
		run.press(61);
		run.frames(20);
		run.press(30);
		assertFalse(CGSoundSystem.IsMusicPlayed());
		run.press(30);
		assertTrue(CGSoundSystem.IsMusicPlayed());
	}

	@Test
	public void soundNoKeepsTheMusicOff()
	{
		// Id 63 answers no to the sound question, so the music option is off from the start.
		GameRun run = MenuTest.mainMenu(63);
		assertFalse(Options.MusicOnOff);
		assertFalse(CGSoundSystem.IsMusicPlayed());
		// The resume inside save must not start music while the option is off.
		save(run);
		assertFalse(CGSoundSystem.IsMusicPlayed());
	}

	@Test
	public void appPauseInALevelOpensThePauseScreenAndResumeReleasesTheOldSoundPlayers() throws Exception
	{
		GameRun run = PlayTest.sequenceLevel();
		// SoundEngine's static players array is private, so reflection fetches the eMenu1 player
		// held before the pause.
		Field f = SoundEngine.class.getDeclaredField("players");
		f.setAccessible(true);
		MediaPlayer click = ((MediaPlayer[]) f.get(null))[CGSoundSystemEnums.eMenu1];
		run.step("pause");
		run.frames(20);
		assertEquals("LevelPauseScreen", run.screen());
		assertFalse(CGSoundSystem.IsMusicPlayed());
		run.step("resume");
		run.frames(20);
		// After the resume the level stays on its pause screen, but the music plays again.
		assertEquals("LevelPauseScreen", run.screen());
		assertTrue(CGSoundSystem.IsMusicPlayed());
		// ShadowMediaPlayer reports END after release, so this shows the resume released the
		// player held before the pause.
		assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(click).getState());
	}
}
