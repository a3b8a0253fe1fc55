/*
 * The screen layouts (.lrs) under 100Percent and the placeholder textures they name, laid out as
 * dormerix.core_gui.UIScreen.loadFromFile reads them, all big-endian: int control count; per
 * control its int type (1 button, 2 check button, 4 static text, 5 image) and then:
 *   int id; float left, top, width, height (480x800 layout units);
 *   button and check button: three states (normal, selected or checked, inactive), each a texture
 *     name and a sheet; static text and image: one texture name, one sheet, int horizontal and
 *     int vertical text alignment (2 and 2: centred) and the text (empty);
 *   twelve tracks: translate X, translate Y, scale and rotation, each for the In, Idle and Out
 *     animation; a track is an int last key (x 50 ms) and 60 float keys.
 * A texture name is an int length and one byte a letter (Utils.importString), relative to
 * 100Percent/menu/; an empty name leaves the state without a texture (a button draws nothing in
 * it). A sheet is four ints: frame count, grid columns, grid rows, frame time in ms; here always one
 * frame of 100 ms, since UIStaticText.update and UIButton.update divide by both. The controls stand
 * still: every track has last key 0 and holds the control's left, top, scale 1 or rotation 0, since
 * the controls take their position from the translate tracks while drawing, and a screen's
 * animations then last 0 ms, so its In ends on the first update and its Out lets it close at once.
 *
 * A button that its screens grow on select (SetChangeSizeOnSelect) has the same texture for normal
 * and selected; the other buttons have a selected texture of another colour. Buttons under a static
 * text (its label) have no word.
 */
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Writes every .lrs layout and the textures they name into assets/100Percent. layout and its
 * helpers (button, text, rect, name, sheet and tracks) emit the bytes in the order the header
 * gives for UIScreen.loadFromFile.
 */
public class Layouts
{
	static final int B = 1, C = 2, T = 4, I = 5;

	/**
	 * Plain RGB without alpha, passed to Art.box. Normal button textures are BLUE, and the
	 * selected ones that differ are AMBER.
	 */
	static final int BLUE = 0x2E6FD8, AMBER = 0xF5B041, GREY = 0x95A5A6, GREEN = 0x27AE60, RED = 0x922B21, DARK = 0x1B2631;

	/** The textures the layouts name that are drawn here: name, width, height, colour, word. */
	static final Object[][] TEXTURES = {
		{ "ui_logo0.png", 256, 256, 0x1F618D, null },
		{ "ui_logo1.png", 256, 256, 0xCA6F1E, null },
		{ "ui_lang_en.png", 256, 64, BLUE, "ENGLISH" },
		{ "ui_lang_de.png", 256, 64, BLUE, "DEUTSCH" },
		{ "ui_lang_es.png", 256, 64, BLUE, "ESPANOL" },
		{ "ui_lang_it.png", 256, 64, BLUE, "ITALIANO" },
		{ "ui_lang_fr.png", 256, 64, BLUE, "FRANCAIS" },
		{ "ui_lang_pt.png", 256, 64, BLUE, "PORTUGUES" },
		{ "ui_play.png", 256, 64, BLUE, "PLAY" },
		{ "ui_play_sel.png", 256, 64, AMBER, "PLAY" },
		{ "ui_options.png", 256, 64, BLUE, "OPTIONS" },
		{ "ui_help.png", 256, 64, BLUE, "HELP" },
		{ "ui_awards.png", 256, 64, BLUE, "AWARDS" },
		{ "ui_exit.png", 256, 64, BLUE, "EXIT" },
		{ "ui_console.png", 256, 64, GREY, "CONSOLE" },
		{ "ui_exit_sel.png", 256, 64, AMBER, "EXIT" },
		{ "ui_yes.png", 256, 128, BLUE, "YES" },
		{ "ui_yes_sel.png", 256, 128, AMBER, "YES" },
		{ "ui_no.png", 256, 128, BLUE, "NO" },
		{ "ui_no_sel.png", 256, 128, AMBER, "NO" },
		{ "ui_back.png", 256, 64, BLUE, "BACK" },
		{ "ui_back_sel.png", 256, 64, AMBER, "BACK" },
		{ "ui_next.png", 256, 64, BLUE, "NEXT" },
		{ "ui_next_sel.png", 256, 64, AMBER, "NEXT" },
		{ "ui_go.png", 256, 64, BLUE, "GO" },
		{ "ui_go_sel.png", 256, 64, AMBER, "GO" },
		{ "ui_left.png", 64, 64, BLUE, "<" },
		{ "ui_left_sel.png", 64, 64, AMBER, "<" },
		{ "ui_right.png", 64, 64, BLUE, ">" },
		{ "ui_right_sel.png", 64, 64, AMBER, ">" },
		{ "ui_pause.png", 128, 64, BLUE, "PAUSE" },
		{ "ui_pause_sel.png", 128, 64, AMBER, "PAUSE" },
		{ "ui_close.png", 256, 64, BLUE, "CLOSE" },
		{ "ui_ok.png", 256, 64, BLUE, "OK" },
		{ "ui_info.png", 128, 64, BLUE, "INFO" },
		{ "ui_resume.png", 256, 64, BLUE, "RESUME" },
		{ "ui_restart.png", 256, 64, BLUE, "RESTART" },
		{ "ui_quit.png", 256, 64, BLUE, "QUIT" },
		{ "ui_retry.png", 256, 64, BLUE, "RETRY" },
		{ "ui_world1.png", 256, 64, BLUE, "WORLD 1" },
		{ "ui_world2.png", 256, 64, BLUE, "WORLD 2" },
		{ "ui_world3.png", 256, 64, BLUE, "WORLD 3" },
		{ "ui_level1.png", 256, 64, BLUE, "LEVEL 1" },
		{ "ui_level2.png", 256, 64, BLUE, "LEVEL 2" },
		{ "ui_level3.png", 256, 64, BLUE, "LEVEL 3" },
		{ "ui_locked.png", 256, 64, GREY, "LOCKED" },
		{ "ui_plain.png", 64, 64, BLUE, null },
		{ "ui_off.png", 64, 64, GREY, null },
		{ "ui_music.png", 256, 128, GREEN, "MUSIC" },
		{ "ui_music_off.png", 256, 128, RED, "MUSIC" },
		{ "ui_sound.png", 256, 128, GREEN, "SOUND" },
		{ "ui_sound_off.png", 256, 128, RED, "SOUND" },
		{ "ui_panel.png", 128, 128, DARK, null },
		{ "ui_star.png", 64, 64, 0xF1C40F, null },
		{ "ui_socket.png", 128, 128, 0x566573, null },
		{ "ui_arrow.png", 64, 32, 0xD5D8DC, null },
		{ "ui_guy.png", 128, 256, 0x8E44AD, null },
		{ "ui_world2_icon.png", 128, 128, 0x16A085, null },
		{ "ui_blur.png", 512, 128, 0x212F3D, null },
		{ "splash.png", 256, 256, 0x6C3483, null },
	};

	/** help_view2 (SubHelp2Screen, SubHelp4Screen, SpecjalJewelInfoScreen) and boost_help_view (SubHelp3Screen). */
	static final Object[][] PAGER = {
		{ T, 12, 20, 30, 440, 80 },
		{ I, 14, 165, 130, 150, 150, "" },
		{ I, 70, 215, 295, 50, 30, "ui_arrow.png" },
		{ T, 11, 20, 335, 440, 300 },
		{ I, 71, 215, 645, 50, 30, "ui_arrow.png" },
		{ B, 40, 20, 700, 100, 80, "ui_left.png", "ui_left_sel.png", "" },
		{ B, 300, 140, 700, 200, 80, "ui_back.png", "ui_back_sel.png", "" },
		{ B, 50, 360, 700, 100, 80, "ui_right.png", "ui_right_sel.png", "" },
	};

	/**
	 * Layouts are written before any texture, and layout opens its file in dir without creating
	 * folders. dir must therefore already exist; Art.box creates only the menu folder under it.
	 */
	public static void write(File assets) throws Exception
	{
		// Layouts go straight into 100Percent, and the textures into 100Percent/menu, the folder
		// the header says texture names are relative to.
		File dir = new File(assets, "100Percent");

		// A row is type, id, left, top, width, height. A button adds normal, selected and inactive
		// texture names, and an image adds one texture name.
		layout(dir, "logo_baltoro_view", new Object[][] {
			{ I, 0, 90, 250, 300, 300, "ui_logo0.png" },
		});
		layout(dir, "logo_365games_view", new Object[][] {
			{ I, 0, 90, 250, 300, 300, "ui_logo1.png" },
		});
		layout(dir, "splash_view", new Object[][] {
			{ I, 0, 0, 0, 480, 800, "splash.png" },
			{ T, 200, 40, 640, 400, 80 },
		});
		// Normal and selected share a texture, the mark of buttons that grow on select.
		layout(dir, "language_view", new Object[][] {
			{ B, 100, 90, 120, 300, 80, "ui_lang_en.png", "ui_lang_en.png", "" },
			{ B, 101, 90, 220, 300, 80, "ui_lang_de.png", "ui_lang_de.png", "" },
			{ B, 102, 90, 320, 300, 80, "ui_lang_es.png", "ui_lang_es.png", "" },
			{ B, 103, 90, 420, 300, 80, "ui_lang_it.png", "ui_lang_it.png", "" },
			{ B, 104, 90, 520, 300, 80, "ui_lang_fr.png", "ui_lang_fr.png", "" },
			{ B, 105, 90, 620, 300, 80, "ui_lang_pt.png", "ui_lang_pt.png", "" },
		});
		// Five buttons 90 high and 110 apart from y=200, leaving a 20-unit gap between each.
		layout(dir, "main_menu_view", new Object[][] {
			{ B, 60, 90, 200, 300, 90, "ui_play.png", "ui_play.png", "" },
			{ B, 61, 90, 310, 300, 90, "ui_options.png", "ui_options.png", "" },
			{ B, 62, 90, 420, 300, 90, "ui_help.png", "ui_help.png", "" },
			{ B, 63, 90, 530, 300, 90, "ui_awards.png", "ui_awards.png", "" },
			{ B, 64, 90, 640, 300, 90, "ui_exit.png", "ui_exit.png", "" },
			// MainMenuScreen.onExternalMethod opens the console for the id no action takes
			{ B, 1000, 300, 740, 160, 40, "ui_console.png", "ui_console.png", "" },
		});
		// Unlike sound_view, yes and no here have amber selected textures instead of growing on
		// select.
		layout(dir, "yesno_view", new Object[][] {
			{ I, 0, 20, 150, 440, 480, "ui_panel.png" },
			{ T, 60, 40, 170, 400, 280 },
			{ B, 61, 40, 500, 180, 90, "ui_yes.png", "ui_yes_sel.png", "" },
			{ B, 63, 260, 500, 180, 90, "ui_no.png", "ui_no_sel.png", "" },
		});
		layout(dir, "blur_view", new Object[][] {
			{ I, 0, 0, 370, 480, 100, "ui_blur.png" },
		});
		layout(dir, "sound_view", new Object[][] {
			{ T, 60, 40, 170, 400, 280 },
			{ B, 61, 40, 500, 180, 90, "ui_yes.png", "ui_yes.png", "" },
			{ B, 63, 260, 500, 180, 90, "ui_no.png", "ui_no.png", "" },
		});

		// The slot buttons 410..412 lie exactly over the sockets 400..402. b_boost_slot.png is not
		// in TEXTURES, so write draws no file for it.
		layout(dir, "hud_career1_view", new Object[][] {
			{ T, 201, 20, 100, 200, 60 },
			{ T, 200, 240, 100, 220, 60 },
			{ B, 100, 340, 15, 120, 70, "ui_pause.png", "ui_pause_sel.png", "" },
			{ I, 12, 50, 670, 380, 120, "ui_panel.png" },
			{ I, 400, 65, 680, 100, 100, "ui_socket.png" },
			{ I, 401, 185, 680, 100, 100, "ui_socket.png" },
			{ I, 402, 305, 680, 100, 100, "ui_socket.png" },
			{ B, 410, 65, 680, 100, 100, "b_boost_slot.png", "b_boost_slot.png", "" },
			{ B, 411, 185, 680, 100, 100, "b_boost_slot.png", "b_boost_slot.png", "" },
			{ B, 412, 305, 680, 100, 100, "b_boost_slot.png", "b_boost_slot.png", "" },
		});
		// Image 30 has an empty texture name, so its state has no texture.
		layout(dir, "achievements_view", new Object[][] {
			{ T, 12, 20, 40, 440, 80 },
			{ I, 30, 165, 140, 150, 150, "" },
			{ B, 40, 20, 320, 100, 70, "ui_left.png", "ui_left.png", "" },
			{ T, 13, 140, 320, 200, 70 },
			{ B, 50, 360, 320, 100, 70, "ui_right.png", "ui_right.png", "" },
			{ T, 11, 20, 420, 440, 250 },
			{ B, 300, 140, 700, 200, 80, "ui_back.png", "ui_back.png", "" },
		});
		// The two pager layouts are the same PAGER rows written under two names.
		layout(dir, "boost_help_view", PAGER);
		layout(dir, "help_view2", PAGER);
		layout(dir, "boost_info_view", new Object[][] {
			{ I, 0, 20, 100, 440, 620, "ui_panel.png" },
			{ T, 59, 40, 120, 400, 80 },
			{ I, 64, 165, 210, 150, 150, "b_boost_slot.png" },
			{ T, 60, 40, 380, 400, 220 },
			{ B, 63, 140, 620, 200, 80, "ui_close.png", "ui_close.png", "" },
		});
		// Digit d gets button 100+d and a label text 200+d on the same rect, so the buttons carry
		// no word.
		List<Object[]> console = new ArrayList<Object[]>();
		for (int d = 0; d < 10; d++)
		{
			// Digits 1..9 take cells 0..8 of a 3x3 grid, and 0 takes cell 10, the middle of a
			// fourth row.
			int cell = d == 0 ? 10 : d - 1;
			// Cell 10 gives x = 60 + 1*130 = 190 and y = 120 + 3*130 = 510. Digit 5 is cell 4, at
			// (190, 250).
			int x = 60 + cell % 3 * 130, y = 120 + cell / 3 * 130;
			console.add(new Object[] { B, 100 + d, x, y, 100, 100, "ui_plain.png", "ui_plain.png", "" });
			console.add(new Object[] { T, 200 + d, x, y, 100, 100 });
		}
		// Back uses id 120, clear of the digit ids 100..109 and 200..209.
		console.add(new Object[] { B, 120, 140, 680, 200, 80, "ui_back.png", "ui_back_sel.png", "" });
		layout(dir, "console_view", console.toArray(new Object[0][]));
		layout(dir, "credits_view", new Object[][] {
			{ T, 11, 20, 40, 440, 620 },
			{ B, 300, 140, 700, 200, 80, "ui_back.png", "ui_back.png", "" },
		});
		layout(dir, "endofcareer_view", new Object[][] {
			{ T, 1000, 20, 100, 440, 500 },
			{ B, 300, 140, 700, 200, 80, "ui_exit.png", "ui_exit_sel.png", "" },
		});
		// Each choice is a plain button with its label text, whose id is one higher, laid on the
		// same rect.
		layout(dir, "help_selection_view", new Object[][] {
			{ B, 2, 60, 120, 360, 100, "ui_plain.png", "ui_plain.png", "" },
			{ T, 3, 60, 120, 360, 100 },
			{ B, 10, 60, 260, 360, 100, "ui_plain.png", "ui_plain.png", "" },
			{ T, 11, 60, 260, 360, 100 },
			{ B, 20, 60, 400, 360, 100, "ui_plain.png", "ui_plain.png", "" },
			{ T, 21, 60, 400, 360, 100 },
			{ B, 30, 60, 540, 360, 100, "ui_plain.png", "ui_plain.png", "" },
			{ T, 31, 60, 540, 360, 100 },
			{ B, 300, 140, 690, 200, 80, "ui_back.png", "ui_back.png", "" },
		});
		layout(dir, "help_view", new Object[][] {
			{ T, 12, 20, 30, 440, 80 },
			{ I, 70, 215, 120, 50, 30, "ui_arrow.png" },
			{ T, 11, 20, 160, 440, 460 },
			{ I, 71, 215, 625, 50, 30, "ui_arrow.png" },
			{ B, 40, 20, 640, 100, 70, "ui_left.png", "ui_left_sel.png", "" },
			{ B, 50, 360, 640, 100, 70, "ui_right.png", "ui_right_sel.png", "" },
			{ B, 300, 20, 720, 200, 70, "ui_back.png", "ui_back.png", "" },
			{ B, 310, 260, 720, 200, 70, "ui_next.png", "ui_next_sel.png", "" },
		});
		// Title text 200 comes first, then ten score rows.
		List<Object[]> scores = new ArrayList<Object[]>();
		scores.add(new Object[] { T, 200, 20, 30, 440, 80 });
		for (int i = 0; i < 10; i++)
		{
			// Rows are 52 apart from y=130. Row 9 starts at 598 and ends at 646, above the back
			// button at 700.
			int y = 130 + i * 52;
			scores.add(new Object[] { T, 201 + i, 30, y, 220, 48 });
			scores.add(new Object[] { T, 251 + i, 250, y, 150, 48 });
			// The star sits 4 in from the row top, so its 40 height is centred in the 48-high row.
			scores.add(new Object[] { I, 51 + i, 410, y + 4, 40, 40, "ui_star.png" });
		}
		scores.add(new Object[] { B, 103, 140, 700, 200, 80, "ui_back.png", "ui_back_sel.png", "" });
		layout(dir, "highscores_view", scores.toArray(new Object[0][]));
		layout(dir, "ingame_info_view", new Object[][] {
			{ I, 0, 20, 60, 440, 680, "ui_panel.png" },
			{ T, 58, 40, 80, 400, 60 },
			{ T, 59, 40, 150, 400, 70 },
			{ I, 64, 180, 230, 120, 120, "" },
			{ T, 60, 40, 360, 400, 260 },
			{ B, 500, 140, 640, 200, 80, "ui_ok.png", "ui_ok.png", "" },
		});
		// The fixed rows go into a mutable list so the five boost rows can be appended.
		List<Object[]> boosts = new ArrayList<Object[]>(Arrays.asList(new Object[][] {
			{ T, 60, 20, 20, 440, 60 },
			{ I, 103, 150, 90, 50, 50, "ui_star.png" },
			{ I, 106, 215, 90, 50, 50, "ui_star.png" },
			{ I, 104, 280, 90, 50, 50, "ui_star.png" },
			{ T, 62, 20, 150, 440, 50 },
			{ T, 61, 20, 200, 440, 50 },
			{ T, 63, 20, 260, 440, 50 },
			{ B, 200, 75, 320, 100, 100, "b_boost_slot.png", "b_boost_slot.png", "" },
			{ B, 201, 190, 320, 100, 100, "b_boost_slot.png", "b_boost_slot.png", "" },
			{ B, 202, 305, 320, 100, 100, "b_boost_slot.png", "b_boost_slot.png", "" },
			{ B, 300, 20, 700, 200, 80, "ui_back.png", "ui_back.png", "" },
			{ B, 110, 260, 700, 200, 80, "ui_play.png", "ui_play.png", "" },
		}));
		for (int i = 0; i < 5; i++)
		{
			String boost = "b_boost_" + (i + 1) + ".png";
			// Boost i uses b_boost_(i+1).png for normal and selected, and ui_off.png when
			// inactive. Columns are 90 apart from x=20, so boost 4 spans 380..460.
			boosts.add(new Object[] { B, 501 + i, 20 + i * 90, 450, 80, 80, boost, boost, "ui_off.png" });
			// The info button 601+i sits under its boost, 50 high, at y=540.
			boosts.add(new Object[] { B, 601 + i, 20 + i * 90, 540, 80, 50, "ui_info.png", "ui_info.png", "" });
		}
		layout(dir, "level_popup_view", boosts.toArray(new Object[0][]));
		// An empty array writes a file holding only a control count of 0.
		layout(dir, "loadinglevel_view", new Object[][] {});
		layout(dir, "map_view", new Object[][] {
			{ B, 300, 20, 710, 160, 70, "ui_back.png", "ui_back.png", "" },
		});
		layout(dir, "mode_select_view", new Object[][] {
			{ B, 10, 60, 150, 360, 110, "ui_plain.png", "ui_plain.png", "" },
			{ T, 11, 60, 150, 360, 110 },
			{ B, 20, 60, 300, 360, 110, "ui_plain.png", "ui_plain.png", "" },
			{ T, 21, 60, 300, 360, 110 },
			{ B, 30, 60, 450, 360, 110, "ui_plain.png", "ui_plain.png", "" },
			{ T, 31, 60, 450, 360, 110 },
			{ B, 300, 140, 690, 200, 80, "ui_back.png", "ui_back.png", "" },
		});
		// Check buttons 70 and 80 use the off texture as their checked state, the second of the
		// three states.
		layout(dir, "pause_view", new Object[][] {
			{ I, 0, 40, 100, 400, 600, "ui_panel.png" },
			{ T, 15, 60, 120, 360, 70 },
			{ B, 60, 90, 210, 300, 80, "ui_resume.png", "ui_resume.png", "" },
			{ B, 50, 90, 310, 300, 80, "ui_restart.png", "ui_restart.png", "" },
			{ B, 40, 90, 410, 300, 80, "ui_quit.png", "ui_quit.png", "" },
			{ C, 70, 60, 540, 170, 80, "ui_sound.png", "ui_sound_off.png", "" },
			{ C, 80, 250, 540, 170, 80, "ui_music.png", "ui_music_off.png", "" },
		});
		// Exit, retry and next are 40, 50 and 60, as in score_career_view; score2_view keeps only
		// 40 and 50.
		layout(dir, "score1_view", new Object[][] {
			{ T, 15, 20, 40, 440, 70 },
			{ I, 10, 130, 130, 60, 60, "ui_star.png" },
			{ I, 11, 210, 130, 60, 60, "ui_star.png" },
			{ I, 12, 290, 130, 60, 60, "ui_star.png" },
			{ T, 16, 20, 220, 440, 70 },
			{ I, 100, 20, 310, 440, 320, "ui_panel.png" },
			{ I, 101, 40, 330, 120, 160, "ui_guy.png" },
			{ I, 103, 300, 340, 120, 120, "ui_socket.png" },
			{ I, 104, 310, 350, 100, 100, "" },
			{ T, 102, 180, 490, 260, 120 },
			{ B, 40, 20, 700, 130, 80, "ui_exit.png", "ui_exit.png", "" },
			{ B, 50, 175, 700, 130, 80, "ui_retry.png", "ui_retry.png", "" },
			{ B, 60, 330, 700, 130, 80, "ui_next.png", "ui_next.png", "" },
		});
		layout(dir, "score2_view", new Object[][] {
			{ T, 15, 20, 60, 440, 80 },
			{ T, 16, 20, 250, 440, 120 },
			{ B, 40, 40, 680, 180, 80, "ui_exit.png", "ui_exit.png", "" },
			{ B, 50, 260, 680, 180, 80, "ui_retry.png", "ui_retry.png", "" },
		});
		layout(dir, "score_career_view", new Object[][] {
			{ T, 15, 20, 40, 440, 70 },
			{ I, 10, 130, 130, 60, 60, "ui_star.png" },
			{ I, 11, 210, 130, 60, 60, "ui_star.png" },
			{ I, 12, 290, 130, 60, 60, "ui_star.png" },
			{ B, 40, 20, 700, 130, 80, "ui_exit.png", "ui_exit.png", "" },
			{ B, 50, 175, 700, 130, 80, "ui_retry.png", "ui_retry.png", "" },
			{ B, 60, 330, 700, 130, 80, "ui_next.png", "ui_next.png", "" },
		});
		// The three list layouts share ids 110..112 for their buttons and 300 for back.
		List<Object[]> sequence = new ArrayList<Object[]>(), survival = new ArrayList<Object[]>(), worlds = new ArrayList<Object[]>();
		for (int i = 0; i < 3; i++)
		{
			// Rows are 190 apart, at y = 100, 290 and 480.
			int y = 100 + i * 190;
			// Only the first row has no inactive texture; rows 1 and 2 show ui_locked.png when
			// inactive.
			String level = "ui_level" + (i + 1) + ".png", world = "ui_world" + (i + 1) + ".png", locked = i == 0 ? "" : "ui_locked.png";
			sequence.add(new Object[] { B, 110 + i, 20, y, 320, 80, level, level, locked });
			// Sequence row i gets two half-width texts, 130+10i and 131+10i, and a full-width text
			// 120+i below them. For i=2 that is 150 and 151 at y=570, and 122 at y=620.
			sequence.add(new Object[] { T, 130 + i * 10, 20, y + 90, 220, 45 });
			sequence.add(new Object[] { T, 131 + i * 10, 240, y + 90, 220, 45 });
			sequence.add(new Object[] { T, 120 + i, 20, y + 140, 440, 45 });
			survival.add(new Object[] { B, 110 + i, 20, y, 320, 80, level, level, locked });
			survival.add(new Object[] { T, 120 + i, 20, y + 90, 440, 50 });
			worlds.add(new Object[] { B, 110 + i, 20, y, 320, 80, world, world, locked });
			// Only rows 1 and 2 get an info button, with id 251 or 252, in all three layouts.
			if (i > 0)
				for (List<Object[]> l : Arrays.asList(sequence, survival, worlds))
					l.add(new Object[] { B, 250 + i, 360, y, 100, 80, "ui_info.png", "ui_info.png", "" });
		}
		// Back is appended last in each list, after all three rows.
		for (List<Object[]> l : Arrays.asList(sequence, survival, worlds))
			l.add(new Object[] { B, 300, 140, 690, 200, 80, "ui_back.png", "ui_back.png", "" });
		layout(dir, "sequence_view", sequence.toArray(new Object[0][]));
		layout(dir, "survival_view", survival.toArray(new Object[0][]));
		layout(dir, "world_select_view", worlds.toArray(new Object[0][]));
		layout(dir, "settings_view", new Object[][] {
			{ C, 30, 60, 120, 360, 100, "ui_music.png", "ui_music_off.png", "" },
			{ C, 40, 60, 250, 360, 100, "ui_sound.png", "ui_sound_off.png", "" },
			{ B, 10, 60, 380, 360, 100, "ui_plain.png", "ui_plain.png", "" },
			{ T, 11, 60, 380, 360, 100 },
			{ B, 20, 60, 510, 360, 100, "ui_plain.png", "ui_plain.png", "" },
			{ T, 21, 60, 510, 360, 100 },
			{ B, 300, 140, 690, 200, 80, "ui_back.png", "ui_back.png", "" },
		});
		// Fifteen level buttons 100..114 in 3 columns 140 apart and 5 rows 110 apart, each with an
		// image 300+i 74 below its top.
		List<Object[]> story = new ArrayList<Object[]>();
		for (int i = 0; i < 15; i++)
		{
			// Level 14 gives x = 40 + 2*140 = 320 and y = 100 + 4*110 = 540, with its image at
			// y=614.
			int x = 40 + i % 3 * 140, y = 100 + i / 3 * 110;
			story.add(new Object[] { B, 100 + i, x, y, 120, 70, "ui_play.png", "ui_play_sel.png", "ui_locked.png" });
			story.add(new Object[] { I, 300 + i, x + 10, y + 74, 100, 30, "" });
		}
		story.add(new Object[] { T, 250, 140, 660, 200, 50 });
		story.add(new Object[] { B, 120, 20, 715, 200, 70, "ui_back.png", "ui_back_sel.png", "" });
		story.add(new Object[] { B, 121, 260, 715, 200, 70, "ui_next.png", "ui_next_sel.png", "" });
		layout(dir, "storyparams_view", story.toArray(new Object[0][]));
		layout(dir, "timedparams_view", new Object[][] {
			{ T, 201, 20, 100, 440, 80 },
			{ B, 101, 40, 300, 100, 100, "ui_left.png", "ui_left_sel.png", "" },
			{ T, 202, 160, 300, 160, 100 },
			{ B, 102, 340, 300, 100, 100, "ui_right.png", "ui_right_sel.png", "" },
			{ B, 110, 20, 690, 200, 80, "ui_back.png", "ui_back_sel.png", "" },
			{ B, 111, 260, 690, 200, 80, "ui_go.png", "ui_go_sel.png", "" },
		});
		layout(dir, "tutorial1_view", new Object[][] {
			{ I, 800, 90, 60, 300, 300, "" },
			{ T, 200, 20, 380, 440, 280 },
			{ B, 103, 20, 690, 200, 80, "ui_back.png", "ui_back_sel.png", "" },
			{ B, 104, 260, 690, 200, 80, "ui_next.png", "ui_next_sel.png", "" },
		});
		layout(dir, "world_unlock_view", new Object[][] {
			{ I, 100, 20, 150, 440, 460, "ui_panel.png" },
			{ I, 101, 40, 170, 150, 200, "ui_guy.png" },
			{ I, 103, 250, 190, 180, 180, "ui_world2_icon.png" },
			{ T, 102, 40, 400, 400, 190 },
			{ B, 300, 140, 640, 200, 80, "ui_next.png", "ui_next.png", "" },
		});

		// A TEXTURES row is name, width, height, colour, word, and the casts follow that order.
		// Each file lands in dir/menu.
		for (Object[] t : TEXTURES)
			Art.box(new File(dir, "menu/" + t[0]), (Integer)t[1], (Integer)t[2], (Integer)t[3], (String)t[4]);
	}

	/** Writes name.lrs: the count, then per control its type and the writer of that type. */
	static void layout(File dir, String name, Object[][] controls) throws Exception
	{
		// The file is named after the layout with .lrs added; an existing file of that name is
		// overwritten.
		DataOutputStream o = new DataOutputStream(new FileOutputStream(new File(dir, name + ".lrs")));
		o.writeInt(controls.length);
		for (Object[] c : controls)
		{
			o.writeInt((Integer)c[0]);
			if ((Integer)c[0] == T || (Integer)c[0] == I)
				text(o, c);
			else
				button(o, c);
		}
		o.close();
	}

	/** Button and check button: id, rect, three states of texture name and sheet, tracks. */
	static void button(DataOutputStream o, Object[] c) throws Exception
	{
		rect(o, c);
		// Indexes 6..8 are the normal, selected or checked, and inactive names, each followed by
		// its own sheet.
		for (int i = 6; i < 9; i++)
		{
			name(o, (String)c[i]);
			sheet(o);
		}
		tracks(o, c);
	}

	/** Static text and image: id, rect, texture name (none for a text), sheet, centred, no text, tracks. */
	static void text(DataOutputStream o, Object[] c) throws Exception
	{
		rect(o, c);
		// A text row has only 6 entries and gets an empty texture name, while an image row gives
		// its name at index 6.
		name(o, c.length > 6 ? (String)c[6] : "");
		sheet(o);
		// Horizontal, then vertical alignment, 2 and 2 for centred.
		o.writeInt(2);
		o.writeInt(2);
		// The text uses the same length-and-bytes form as a texture name, here empty.
		name(o, "");
		tracks(o, c);
	}

	static void rect(DataOutputStream o, Object[] c) throws Exception
	{
		// The id is the only int. The four rect values go out as floats from the row's Integers,
		// so 90 becomes 90.0f.
		o.writeInt((Integer)c[1]);
		for (int i = 2; i < 6; i++)
			o.writeFloat((Integer)c[i]);
	}

	static void name(DataOutputStream o, String s) throws Exception
	{
		// The length is the char count, and writeBytes keeps only each char's low byte. Names must
		// therefore be one byte a letter, or the length and the bytes disagree.
		o.writeInt(s.length());
		o.writeBytes(s);
	}

	static void sheet(DataOutputStream o) throws Exception
	{
		// Frame count, columns, rows, then 100 ms. None may be 0, since the header says update
		// divides by them.
		o.writeInt(1);
		o.writeInt(1);
		o.writeInt(1);
		o.writeInt(100);
	}

	/** X for In, Idle and Out, then Y, scale and rotation likewise; last key 0, 60 equal keys. */
	static void tracks(DataOutputStream o, Object[] c) throws Exception
	{
		// Only left and top feed the tracks; width and height reach the file only through rect.
		float x = (Integer)c[2], y = (Integer)c[3];
		// The order follows the header: X for In, Idle and Out, then Y, scale and rotation, so
		// scale holds 1 and rotation holds 0.
		for (float v : new float[] { x, x, x, y, y, y, 1, 1, 1, 0, 0, 0 })
		{
			// Last key 0 gives a 0 ms animation, but all 60 keys are still written in the fixed
			// shape the header describes.
			o.writeInt(0);
			for (int k = 0; k < 60; k++)
				o.writeFloat(v);
		}
	}
}
