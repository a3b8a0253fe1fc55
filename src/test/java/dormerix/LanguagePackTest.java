/*
 * Checks LanguagePack against the packed game texts and checks its low-level string readers
 * against a hand-built byte array. The first test loads fonts before the pack, because the pack's
 * texts are compared with strings encoded by the default font. The second test reads through a
 * stream that gives out one byte per read or skip. Each string reader and skipper must loop until
 * it has used exactly its own bytes, or the trailing int would come out wrong.
 */
package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import dormerix.core.ApplicationData;
import dormerix.core.LanguagePack;
import dormerix.system.FileManager;
import dormerix.system.Platform;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguagePackTest
{
	@Test
	public void readsTheTextsOfALanguage()
	{
		// Assets are opened through FileManager's context, which must be set before fonts or the
		// pack load.
		FileManager.m_Context = RuntimeEnvironment.getApplication();
		Platform.Set100Percent();
		ApplicationData.loadFonts();
		assertEquals(1, ApplicationData.defaultFont.getDecodedCharIndex('!'));
		LanguagePack lp = LanguagePack.create("/gameTexts.EEE", 1);
		assertNotNull(lp);
		assertEquals(7, lp.getNumLanguages());
		// A found text equals its English source encoded by the default font; a missing id gives
		// the fixed NO_STRING_FOUND string.
		assertEquals(ApplicationData.defaultFont.encodeDynamicString("Loading..."), lp.getTranslatedString(1, "TID_LOADING"));
		assertEquals("NO_STRING_FOUND", lp.getTranslatedString(1, "TID_NO_SUCH_TEXT"));
	}

	/** A stream that hands out one byte per read or skip, as a compressed or network stream may. */
	@Test
	public void readsAndSkipsWholeStringsFromAStreamThatDeliversLittleAtATime() throws IOException
	{
		// Holds length 3 with "abc" in bytes, length 2 with "EN" in 16-bit chars, length 2 with
		// "zz", length 1 with a 16-bit 'q', and a trailing int 7.
		byte[] pack = { 0, 0, 0, 3, 'a', 'b', 'c', 0, 0, 0, 2, 0, 'E', 0, 'N', 0, 0, 0, 2, 'z', 'z', 0, 0, 0, 1, 0, 'q', 0, 0, 0, 7 };
		DataInputStream in = new DataInputStream(new FilterInputStream(new ByteArrayInputStream(pack))
		{
			@Override
			public int read(byte[] b, int off, int len) throws IOException
			{
				// Capping each read at one byte means a reader that trusts one read to fill its
				// buffer comes up short.
				return super.read(b, off, Math.min(len, 1));
			}

			@Override
			public long skip(long n) throws IOException
			{
				return super.skip(Math.min(n, 1));
			}
		});
		assertEquals("abc", LanguagePack.deSerializeString(in));
		assertEquals("EN", LanguagePack.deSerializeString2(in));
		LanguagePack.skipString(in);
		LanguagePack.skipShortsString(in);
		// Reading 7 here proves both skips used exactly the bytes of their strings.
		assertEquals(7, in.readInt());
	}
}
