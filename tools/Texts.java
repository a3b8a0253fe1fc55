/*
 * The language pack and the fonts. gameTexts.EEE is laid out as dormerix.core.LanguagePack reads
 * it, all big-endian: int string count; per string an int ID, its key (int length + one byte a
 * letter) and an int font ID; int language count; per language its name (int length + two bytes a
 * letter), per string its text (int count + one short a character code) and its font names (int
 * count, then int length + one byte a letter each). Every language holds the same English texts.
 * The fonts under 100Percent: font.txt (the glyph order), and per font a grid file "columns rows"
 * and a PNG of white glyphs on a transparent background, rendered from DejaVu Sans.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import javax.imageio.ImageIO;

/**
 * Builds the language pack and the two bitmap fonts from the tables below; write is the only entry
 * point, and font and writeBytes are helpers it calls.
 */
public class Texts
{
	/** Index = Options.languageID, as ApplicationData.selectLanguage and LanguageScreen pick it. */
	static final String[] LANGUAGES = { "English", "Deutsch", "Espanol", "Italiano", "Francais", "Portugues", "Portugues (Brasil)" };

	/**
	 * The name at index 0 is rendered from the bold face and index 1 from the regular face. Both
	 * names are written into every language's font list, while each string's font ID is written as
	 * 0.
	 */
	static final String[] FONTS = { "kimberly", "font_off_road2" };

	/** The glyphs of both fonts, in the order of the cells: the printable ASCII characters. */
	static final String GLYPHS;
	/**
	 * Fills GLYPHS with each character from space (code 32) through tilde (126), which makes 95
	 * glyphs. That order defines the cell order in the font images and the check that write makes
	 * on every text.
	 */
	static
	{
		StringBuilder sb = new StringBuilder();
		for (char c = ' '; c <= '~'; c++)
			sb.append(c);
		GLYPHS = sb.toString();
	}

	/**
	 * Cells are 32 pixels square and 16 to a row, so 95 glyphs need 6 rows and each font image is
	 * 512 by 192 pixels.
	 */
	static final int CELL = 32, COLUMNS = 16;

	/**
	 * Each row holds a key and its English text. A row's position is written as its string ID, so
	 * inserting or reordering rows shifts the IDs of every later row. A text may use only
	 * characters in GLYPHS, or write throws.
	 */
	static final String[][] TEXTS = {
		{ "TID_LOADING", "Loading..." },
		{ "TID_ENABLE_SOUND", "Enable sound?" },
		{ "TID_STORY", "Story" },
		{ "TID_SURVIVAL", "Survival" },
		{ "TID_SEQUENCE", "Sequence" },
		{ "TID_ACHIEVEMENTS", "Achievements" },
		{ "TID_HIGHSCORE", "High scores" },
		{ "TID_CREDITS", "Credits" },
		{ "TID_CREDITS_TEXT", "Jewel Clash. Made with the Dormerix engine." },
		{ "TID_RESETGAME", "Reset game" },
		{ "TID_SURE_RESETGAME", "Reset all progress?" },
		{ "TID_SURE_EXIT", "Exit the game?" },
		{ "TID_SURE_QUIT", "Quit this level?" },
		{ "TID_SURE_RESTART", "Restart this level?" },
		{ "TID_PAUSE", "Pause" },
		{ "TID_RESULTS", "Results" },
		{ "TID_RESULT_WIN", "Level complete!" },
		{ "TID_RESULT_LOST", "Level failed" },
		{ "TID_USER_SCORE_SURVIVE", "Your score:" },
		{ "TID_SCORE_HEADER", "Best score" },
		{ "TID_SELECT_BOOST", "Select boosts" },
		{ "TID_JEWELS", "Jewels: " },
		{ "TID_MOVES", "Moves: " },
		{ "TID_CHIMNO", "Choose a number" },
		{ "TID_NEW_ITEM", "New item!" },
		{ "TID_ENDGAME", "Congratulations! You have finished the game." },
		{ "TID_TUT_SCREEN_1", "Swap two neighbouring jewels to line up three or more of the same colour." },
		{ "TID_WORLD_UNLOCKED_2", "World 2 unlocked!" },
		{ "TID_WORLD_UNLOCKED_3", "World 3 unlocked!" },
		{ "TID_HELP_GENERAL", "How to play" },
		{ "TID_HELP_GENERAL_ANDROID", "Touch a jewel and slide it onto a neighbour to swap them. Three or more jewels of one colour in a line vanish and score points. Press Back to pause." },
		{ "TID_HELP_MODES", "Game modes" },
		{ "TID_HELP_BOOSTS", "Boosts" },
		{ "TID_HELP_SPECIAL", "Special jewels" },
		{ "TID_HELP_MODES_HEADER_1", "Story" },
		{ "TID_HELP_MODES_DESC_1", "Reach the target score within the moves of each level to unlock the next one." },
		{ "TID_HELP_MODES_HEADER_2", "Survival" },
		{ "TID_HELP_MODES_DESC_2", "Keep matching jewels to stay alive as long as you can." },
		{ "TID_HELP_MODES_HEADER_3", "Sequence" },
		{ "TID_HELP_MODES_DESC_3", "Match the jewels of the sequence within the given moves." },
		{ "TID_HELP_MODES_HEADER_LOCKED", "Locked" },
		{ "TID_INFO_STORY", "Story: reach the target score of each level within its moves." },
		{ "TID_INFO_SURVI", "Survival: match jewels to keep the clock running." },
		{ "TID_INFO_SEQUENCE", "Sequence: match the jewels of the sequence within the moves." },
		{ "TID_INFO_STORY_W2_UNLOCK", "Finish world 1 in story mode to unlock world 2." },
		{ "TID_INFO_STORY_W3_UNLOCK", "Finish world 2 in story mode to unlock world 3." },
		{ "TID_INFO_SURVI_W2_UNLOCK", "Survive longer in world 1 to unlock world 2." },
		{ "TID_INFO_SURVI_W3_UNLOCK", "Survive longer in world 2 to unlock world 3." },
		{ "TID_INFO_SEQ_W2_UNLOCK", "Finish sequence 1 to unlock sequence 2." },
		{ "TID_INFO_SEQ_W3_UNLOCK", "Finish sequence 2 to unlock sequence 3." },
		{ "TID_BOOST_HEADER_0", "Double score" },
		{ "TID_BOOST_DESCRIPTION_0", "Every jewel scores twice the points." },
		{ "TID_BOOST_HEADER_1", "Extra moves" },
		{ "TID_BOOST_DESCRIPTION_1", "You get 10 more moves for the level." },
		{ "TID_BOOST_HEADER_2", "Big bomb" },
		{ "TID_BOOST_DESCRIPTION_2", "Bomb jewels blow up twice as far." },
		{ "TID_BOOST_HEADER_3", "Combo time" },
		{ "TID_BOOST_DESCRIPTION_3", "3 more seconds to build a combo." },
		{ "TID_BOOST_HEADER_4", "Lucky start" },
		{ "TID_BOOST_DESCRIPTION_4", "The level starts with a random special jewel." },
		{ "TID_SPECIAL_HEADER_0", "Bomb jewel" },
		{ "TID_SPECIAL_DESCRIPTION_0", "Blows up the jewels around it." },
		{ "TID_SPECIAL_HEADER_1", "Colour jewel" },
		{ "TID_SPECIAL_DESCRIPTION_1", "Removes every jewel of one colour." },
		{ "TID_SPECIAL_HEADER_2", "Destroyer jewel" },
		{ "TID_SPECIAL_DESCRIPTION_2", "Destroys a whole line of jewels." },
		{ "TID_SPECIAL_HEADER_3", "Random jewel" },
		{ "TID_SPECIAL_DESCRIPTION_3", "Does something unexpected." },
		{ "TID_SPECIAL_HEADER_4", "Star jewel" },
		{ "TID_SPECIAL_DESCRIPTION_4", "Gives extra points." },
		{ "TID_ACHIEVEMENT_HEADER_0", "First map" },
		{ "TID_ACHIEVEMENT_LONG_DESCRIPTION_0", "Unlock your first map." },
		{ "TID_ACHIEVEMENT_HEADER_1", "First failure" },
		{ "TID_ACHIEVEMENT_LONG_DESCRIPTION_1", "Fail a level for the first time." },
		{ "TID_ACHIEVEMENT_HEADER_2", "First combo" },
		{ "TID_ACHIEVEMENT_LONG_DESCRIPTION_2", "Make your first combo." },
		{ "TID_ACHIEVEMENT_HEADER_3", "Combo x5" },
		{ "TID_ACHIEVEMENT_LONG_DESCRIPTION_3", "Make a combo of 5." },
		{ "TID_ACHIEVEMENT_HEADER_4", "Combo x10" },
		{ "TID_ACHIEVEMENT_LONG_DESCRIPTION_4", "Make a combo of 10." },
		{ "TID_ACHIEVEMENT_HEADER_5", "All stars" },
		{ "TID_ACHIEVEMENT_LONG_DESCRIPTION_5", "Gather all the stars." },
		{ "TID_ACHIEVEMENT_HEADER_6", "All maps" },
		{ "TID_ACHIEVEMENT_LONG_DESCRIPTION_6", "Unlock all the maps." },
		{ "TID_ACHIEVEMENT_HEADER_7", "Survivor" },
		{ "TID_ACHIEVEMENT_LONG_DESCRIPTION_7", "Play survival mode for the first time." },
		{ "TID_ACHIEVEMENT_HEADER_8", "1 minute" },
		{ "TID_ACHIEVEMENT_LONG_DESCRIPTION_8", "Survive for 60 seconds." },
		{ "TID_ACHIEVEMENT_HEADER_9", "2 minutes" },
		{ "TID_ACHIEVEMENT_LONG_DESCRIPTION_9", "Survive for 120 seconds." },
		{ "TID_ACHIEVEMENT_HEADER_10", "5 minutes" },
		{ "TID_ACHIEVEMENT_LONG_DESCRIPTION_10", "Survive for 300 seconds." },
		{ "TID_ACHIEVEMENT_HEADER_11", "10 minutes" },
		{ "TID_ACHIEVEMENT_LONG_DESCRIPTION_11", "Survive for 600 seconds." },
		{ "TID_ACHIEVEMENT_HEADER_12", "20 minutes" },
		{ "TID_ACHIEVEMENT_LONG_DESCRIPTION_12", "Survive for 1200 seconds." },
		{ "TID_ACHIEVEMENT_HEADER_13", "Five in a row" },
		{ "TID_ACHIEVEMENT_LONG_DESCRIPTION_13", "Match 5 jewels at once." },
		{ "TID_ACHIEVEMENT_HEADER_14", "Chain x5" },
		{ "TID_ACHIEVEMENT_LONG_DESCRIPTION_14", "Make a chain of 5 combos." },
	};

	/**
	 * Writes gameTexts.EEE first and then the font files. A text with a character missing from the
	 * font throws while the pack is being written, before any font file is made.
	 */
	public static void write(File assets) throws Exception
	{
		DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(assets, "gameTexts.EEE")));
		out.writeInt(TEXTS.length);
		for (int i = 0; i < TEXTS.length; i++)
		{
			// The string ID is simply the row index, starting at 0.
			out.writeInt(i);
			// Keys go through writeBytes, which keeps only the low byte of each char. That works
			// because the keys are plain ASCII.
			writeBytes(out, TEXTS[i][0]);
			out.writeInt(0);
		}
		out.writeInt(LANGUAGES.length);
		for (String language : LANGUAGES)
		{
			// The name's length is a count of chars, not bytes, because writeChars then writes two
			// bytes per char, high byte first.
			out.writeInt(language.length());
			out.writeChars(language);
			for (String[] text : TEXTS)
			{
				// Checks every character of the text against GLYPHS. For example, an accented
				// letter would throw an exception naming the row's key. The check runs again for
				// each language with the same result, since all languages share the texts.
				for (char c : text[1].toCharArray())
					if (GLYPHS.indexOf(c) < 0)
						throw new IllegalArgumentException(text[0] + ": the font has no '" + c + "'");
				// Same layout as the language name: a char count, then two bytes per char.
				out.writeInt(text[1].length());
				out.writeChars(text[1]);
			}
			// Every language lists both font names, each with a length prefix and one byte per
			// letter.
			out.writeInt(FONTS.length);
			for (String font : FONTS)
				writeBytes(out, font);
		}
		out.close();

		// Creates the 100Percent folder if it is absent, because the FileWriter below needs it to
		// exist.
		File folder = new File(assets, "100Percent");
		folder.mkdirs();
		FileWriter txt = new FileWriter(new File(folder, "font.txt"));
		// One line of 95 characters plus a newline. All of them are ASCII, so the platform's
		// default charset writes the same bytes.
		txt.write(GLYPHS + "\n");
		txt.close();
		// Both TTF paths are absolute, so Font.createFont throws if the file is not there.
		font(folder, FONTS[0], "/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf");
		font(folder, FONTS[1], "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");
	}

	/**
	 * Writes an int length, then the low byte of each char. This is only correct for strings whose
	 * chars are all below 256.
	 */
	static void writeBytes(DataOutputStream out, String s) throws Exception
	{
		out.writeInt(s.length());
		out.writeBytes(s);
	}

	/** name.fte ("columns rows") and name.png: GLYPHS in CELL-pixel cells, COLUMNS a row. */
	static void font(File folder, String name, String ttf) throws Exception
	{
		// Ceiling division: (95 + 16 - 1) / 16 = 6 rows, so a partly filled last row still gets a
		// line of cells. The .fte file records this as "16 6".
		int rows = (GLYPHS.length() + COLUMNS - 1) / COLUMNS;
		FileWriter fte = new FileWriter(new File(folder, name + ".fte"));
		fte.write(COLUMNS + " " + rows + "\n");
		fte.close();

		// ARGB keeps every pixel that is not drawn fully transparent, which leaves white glyphs on
		// a clear background.
		BufferedImage img = new BufferedImage(COLUMNS * CELL, rows * CELL, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		// Antialiasing gives the glyph edges partial alpha instead of hard steps.
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		// The font is derived at 24 points (32 × 0.75), leaving room in each 32-pixel cell for
		// ascent plus descent.
		g.setFont(Font.createFont(Font.TRUETYPE_FONT, new File(ttf)).deriveFont(CELL * 0.75f));
		g.setColor(Color.WHITE);
		FontMetrics fm = g.getFontMetrics();
		// Centres the ascent-plus-descent band vertically inside a cell. For example, with ascent
		// 23 and descent 6 the result is (32 - 29) / 2 + 23 = 24 pixels from the cell top.
		int baseline = (CELL - fm.getAscent() - fm.getDescent()) / 2 + fm.getAscent();
		for (int i = 0; i < GLYPHS.length(); i++)
		{
			String glyph = GLYPHS.substring(i, i + 1);
			// The glyph's column is i % 16 and its row is i / 16, and it is centred horizontally
			// by its own width. For example, 'A' is index 33: column 1, row 2, so its cell starts
			// at x 32, y 64, and its baseline sits at y 64 plus the baseline offset.
			g.drawString(glyph, (i % COLUMNS) * CELL + (CELL - fm.stringWidth(glyph)) / 2, (i / COLUMNS) * CELL + baseline);
		}
		// Releases the graphics context once drawing is finished and before the image is encoded.
		g.dispose();
		ImageIO.write(img, "png", new File(folder, name + ".png"));
	}
}
