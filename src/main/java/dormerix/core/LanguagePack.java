/*
 * Loads a binary text file and keeps the translations of one chosen language. create opens the
 * stream through FileManager and hands it to deserializeLanguagePack. That method reads the string
 * IDs, hash-ID keys and font IDs, then walks every language block: it decodes strings and font
 * names for the target index only and skips the others using their length prefixes.
 * getTranslatedString looks a key up in stringHashIDs and returns the translation at the same
 * index. The static char and byte buffers are shared by every call of the static readers, and each
 * string must fit them.
 */
package dormerix.core;

import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Obiekty tej klasy przechowuja informacje na temat jezyka, w jakim ma byc
 * generowany tekst. Zawiera metody do deserializacji obiektu z pliku.
 */

public class LanguagePack {
	/**
	 * Limits the letters per string; byteBuffer2 is twice as large because deSerializeString2
	 * reads two bytes per letter.
	 */
	private static final int MAX_STRING_LETTERS = 1536;

	/**
	 * Stays -1 until create finishes a load, after which it holds that load's language index.
	 */
	public static int currentLanguageID = -1;

	private int numStringID; // liczba przetrzymywanych stringow

	private int[] stringIDs = null; // ID stringow
	/**
	 * Parallel to stringIDs and fontIDs: index i refers to the same string in all three and
	 * selects its translation in stringTranslations.
	 */
	private Vector stringHashIDs;
	private int[] fontIDs = null; // ID fontow

	// zawiera liste wszystkich wczytanych stringow w czcionkach
	// odpowiadajacych jezykom
	private Vector stringTranslations;
	/**
	 * Holds font names of the target language only; it stays null if the target index is never
	 * reached.
	 */
	private Vector stringTranslationsFonts;

	private int numLanguages; // liczba obslugiwanych jezykow
	private String[] languageNames; // tablica nazw jezykow

	private static char[] charBuffer = new char[MAX_STRING_LETTERS];
	private static byte[] byteBuffer = new byte[MAX_STRING_LETTERS];
	private static byte[] byteBuffer2 = new byte[MAX_STRING_LETTERS * 2];

	/**
	 * Deserializuje i tworzy obiekt LanguagePack
	 */
	public static LanguagePack create(String fileID, int languageID) {
		// Any failure makes the method return null, so callers must check the result.
		LanguagePack languagePack = new LanguagePack();

		try {
			/* Open the file with languages */
			InputStream is = null;
			if (is == null) {
				System.out
						.println("LanguagePack info: gameTexts.EEE - null on server !!!");
				// open the file according to filename;
				is = FileManager.OpenFile(fileID);
			}

			if (is == null)
				return null;

			// DataInputStream reads ints and shorts big-endian, which the file layout must follow.
			DataInputStream dis = new DataInputStream(is);

			// deserialize our string packages, and close the stream even when that fails
			try {
				languagePack.deserializeLanguagePack(dis, languageID);
			} finally {
				dis.close();
			}

			// set language ID
			currentLanguageID = languageID;

		} catch (Exception e) {
			// Any exception, including a truncated file, lands here; currentLanguageID keeps its
			// previous value because it is assigned only after deserialization.
			Log.DEBUG_LOG(16, "Error when loading lang pack!");
			e.printStackTrace();

			languagePack = null;
		}

		return languagePack;
	}

	/**
	 * Deserializuje i dekoduje stringa z wejsciowego strumienia danych
	 */
	public static String deSerializeAndDecodeString(DataInputStream is)
			throws IOException {
		// Layout is an int count followed by that many 16-bit codes, each mapped through the
		// default font's decoding.
		int numLet = is.readInt();
		System.out.println(">>>>" + numLet);
		for (int i = 0; i < numLet; i++) {
			short code = is.readShort();

			// A 13 followed by 10 becomes a single char 255 and lowers the letter count, while a
			// 13 followed by any other code stores both. Example: codes 65,13,10,66 with count 4
			// read all four shorts and give a 3-char string: A, 255, B.
			if (code != 13) {
				charBuffer[i] = ApplicationData.defaultFont
						.getDecodedCharIndex(code);
			} else {
				short nextCode = is.readShort();
				if (nextCode == 10) {
					charBuffer[i] = 255;
					numLet--;
				} else {
					charBuffer[i] = ApplicationData.defaultFont
							.getDecodedCharIndex(13);
					charBuffer[i + 1] = ApplicationData.defaultFont
							.getDecodedCharIndex(nextCode);
					i++;
				}
			}
		}

		return new String(charBuffer, 0, numLet);
	}

	/**
	 * Deserializuje stringa z wejsciowego strumienia danych
	 */
	public static String deSerializeString(DataInputStream is)
			throws IOException {
		int numLet = is.readInt();

		// Uses one byte per letter, turned into chars by the platform default charset.
		is.readFully(byteBuffer, 0, numLet);
		return new String(byteBuffer, 0, numLet);
	}

	public static String deSerializeString2(DataInputStream is)
			throws IOException {
		int numLet = is.readInt();

		// Uses two bytes per letter and keeps only the second, low-order byte of each pair.
		is.readFully(byteBuffer2, 0, numLet * 2);

		for (int i = 0; i < numLet; i++) {
			byteBuffer[i] = byteBuffer2[i * 2 + 1];
		}
		return new String(byteBuffer, 0, numLet);
	}

	/**
	 * Glowna metoda do deserializacji Metoda dokonuje przeksztalcenia
	 * strumienia wejsciowego na docelowy jezyk
	 */
	private void deserializeLanguagePack(DataInputStream is, int targetLanguage)
			throws IOException {
		// odczytaj liczbe stringow
		numStringID = is.readInt();
		Log.DEBUG_LOG(32, "Number of stringIDs = " + numStringID);
		// Each record is an int ID, a length-prefixed key string and an int font ID.
		stringIDs = new int[numStringID];
		stringHashIDs = new Vector();
		fontIDs = new int[numStringID];

		// dla kazdego stringa zapisz parametry i skocz do kolejnego
		for (int i = 0; i < numStringID; i++) {
			stringIDs[i] = is.readInt();
			stringHashIDs.addElement(deSerializeString(is));
			fontIDs[i] = is.readInt();

			Log.DEBUG_LOG(32, "(StringID, FontID) = " + stringIDs[i] + ","
					+ fontIDs[i]);
		}

		// zapisz liczbe jezykow
		numLanguages = is.readInt();
		Log.DEBUG_LOG(16, "Number of languages = " + numLanguages);
		languageNames = new String[numLanguages];

		// Both are reset so that a target index outside 0..numLanguages-1 leaves them null.
		stringTranslations = null;
		stringTranslationsFonts = null;

		// dla kazdego jezyka wczytaj parametry
		for (int j = 0; j < numLanguages; j++) {
			// jaki to jezyk
			String langName = deSerializeString2(is);
			Log.DEBUG_LOG(16, "Language: " + langName);
			languageNames[j] = langName;

			if (targetLanguage == j) {
				// generuj nowy obiekt do przechowywania tlumaczen obiektow
				stringTranslations = new Vector();
			}

			// dla kazdego stringa w jezyku zapisz jego tlumaczenie
			for (int i = 0; i < numStringID; i++) {
				Log.DEBUG_LOG(32,
						"Decoding string: "
								+ (String) stringHashIDs.elementAt(i));

				// tylko docelowy jezyk jest dekodowany, pozostale sa pomijane
				if (targetLanguage == j) {
					String s = deSerializeAndDecodeString(is);
					Log.DEBUG_LOG(32, "String translation: " + s
							+ "  [langID,index]=" + j + "," + i);
					stringTranslations.addElement(s);
				} else
					skipShortsString(is);
			}

			// Every language block ends with its list of length-prefixed font names.
			int numFonts = is.readInt();
			if (targetLanguage == j) {
				stringTranslationsFonts = new Vector();
			}

			Log.DEBUG_LOG(16, "Num fonts for language: " + numFonts);
			for (int i = 0; i < numFonts; i++) {
				if (targetLanguage == j) {
					String fontName = deSerializeString(is);
					Log.DEBUG_LOG(16, "Font name: " + i + "," + fontName);
					stringTranslationsFonts.addElement(fontName);
				} else
					skipString(is);
			}
		}
	}

	public static void skipShortsString(DataInputStream is) throws IOException {
		is.skipBytes(is.readInt() * 2);
	}

	public static void skipString(DataInputStream is) throws IOException {
		is.skipBytes(is.readInt());
	}

	/**
	 * Pobiera ilosc obslugiwanych jezykow
	 * 
	 * @return ilosc jezykow
	 */
	public int getNumLanguages() {
		return numLanguages;
	}

	/**
	 * Pobiera przetlumaczony string
	 * 
	 * @param languageID
	 *            ID jezyka
	 * @param stringHashID
	 *            HashID stringa. Wykorzystywany jest jako identyfikator
	 *            stringa.
	 * @return przetlumaczony string
	 */
	public String getTranslatedString(int languageID, String stringHashID) {
		// languageID only affects the log message here; translations always come from the language
		// chosen at load time.
		if (languageID >= numLanguages)
			languageID = 0;

		int index = 0;

		try {
			// A linear search in which the first matching key wins when keys repeat.
			for (; index < stringHashIDs.size(); index++) {
				String s = (String) stringHashIDs.elementAt(index);
				if (s.compareTo(stringHashID) == 0) {
					return (String) stringTranslations.elementAt(index);
				}
			}

			return "NO_STRING_FOUND";
		} catch (Exception e) {
			Log.DEBUG_LOG(16, "Exception when taking string: " + languageID
					+ "," + stringHashID + "," + index);
			return "NO_STRING_FOUND";
		}
	}

}
