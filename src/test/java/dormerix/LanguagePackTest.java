package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import dormerix.core.ApplicationData;
import dormerix.core.LanguagePack;
import dormerix.system.FileManager;
import dormerix.system.Platform;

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
		FileManager.m_Context = RuntimeEnvironment.getApplication();
		Platform.Set100Percent();
		ApplicationData.loadFonts();
		assertEquals(1, ApplicationData.defaultFont.getDecodedCharIndex('!'));
		LanguagePack lp = LanguagePack.create("/gameTexts.EEE", 1);
		assertNotNull(lp);
		assertEquals(7, lp.getNumLanguages());
		assertEquals(ApplicationData.defaultFont.encodeDynamicString("Loading..."), lp.getTranslatedString(1, "TID_LOADING"));
		assertEquals("NO_STRING_FOUND", lp.getTranslatedString(1, "TID_NO_SUCH_TEXT"));
	}
}
