/*
 * World files, the effect files and the textures the game's code names. A world file is what
 * WorldMap.Load reads (CGEngine.Load1 and Load2 read nothing after it), big-endian:
 *
 *   int n, then n templates (TmpWorldObjectsDataBase.Import; an object's template index is its
 *     place in this list): int len + len bytes texture name, int len + len bytes second texture
 *     name (both under /gameplay/), int w, int h, byte mirror, int animSize, int gridX,
 *     int gridY, int frameTime, int stopDelay, int randomStartFrame, float moveByX,
 *     int collisionID (-1 none), int stayOnLastFrame, int hideCollisionObject
 *   10 layers (WorldLayer.Load): int pieces, each piece int objects, each object
 *     byte template index, int x, int y (left top corner, engine units of the 480x800 screen)
 */
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;

public class Worlds
{
	/** Worlds SelectWorldScreen offers (CGEngine.m_nCurrentWorld 0..2) and levels in each. */
	static final int WORLDS = 3, LEVELS = 15;

	public static void write(File assets) throws Exception
	{
		// menu background: no templates, 10 empty layers
		world(new File(assets, "menu_bg.lrs"), new Object[0][], new int[10][]);

		// a level: the gameplay background behind the board on layer 0
		for (int w = 0; w < WORLDS; w++)
		{
			int[][] layers = new int[10][];
			layers[0] = new int[] { 0, 0, 0 };
			world(new File(assets, "level_" + w + ".lrs"), new Object[][] { { "bg.png", 480, 800, -1 } }, layers);
		}

		// level map: level i is the icon of template 4i (collision ID 4i+1) on layer 1, which
		// SelectLevelAnimScreen searches by position, its three stars (IDs 4i+2..4i+4) on layer 2;
		// a grid of 3 columns and 5 rows of 80x80 icons, stars under each
		Object[][] templates = new Object[LEVELS * 4][];
		int[][] layers = new int[10][];
		layers[1] = new int[LEVELS * 3];
		layers[2] = new int[LEVELS * 9];
		for (int i = 0; i < LEVELS; i++)
		{
			int x = 40 + i % 3 * 160, y = 40 + i / 3 * 160;
			templates[i * 4] = new Object[] { "map_level.png", 80, 80, i * 4 + 1 };
			layers[1][i * 3] = i * 4;
			layers[1][i * 3 + 1] = x;
			layers[1][i * 3 + 2] = y;
			for (int k = 0; k < 3; k++)
			{
				templates[i * 4 + 1 + k] = new Object[] { "map_star.png", 24, 24, i * 4 + 2 + k };
				layers[2][i * 9 + k * 3] = i * 4 + 1 + k;
				layers[2][i * 9 + k * 3 + 1] = x + k * 28;
				layers[2][i * 9 + k * 3 + 2] = y + 84;
			}
		}
		for (int n = 1; n <= WORLDS; n++)
			world(new File(assets, "level_select_map_" + n + ".lrs"), templates, layers);

		// effects: CGDynamicObj only needs the file to open
		String[] effects = { "explosion", "score_50", "pup_bomb", "pup_star", "pup_go", "pup_color", "pup_random", "pup_destroyer" };
		new File(assets, "DO").mkdirs();
		for (String e : effects)
		{
			FileWriter out = new FileWriter(new File(assets, "DO/" + e + ".do"));
			out.write("placeholder effect " + e + "\n");
			out.close();
		}

		textures(new File(assets, "100Percent"));
	}

	/** templates: { texture, w, h, collisionID }; layers[l]: null for none, else one piece of (template, x, y) triples. */
	static void world(File file, Object[][] templates, int[][] layers) throws Exception
	{
		DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
		out.writeInt(templates.length);
		for (Object[] t : templates)
		{
			// the second texture is the same file, so no second load fails
			for (int n = 0; n < 2; n++)
				Layouts.name(out, (String) t[0]);
			out.writeInt((Integer) t[1]);
			out.writeInt((Integer) t[2]);
			out.writeByte(0);		// not mirrored
			out.writeInt(1);		// one frame
			out.writeInt(1);
			out.writeInt(1);
			out.writeInt(40);
			out.writeInt(0);
			out.writeInt(0);
			out.writeFloat(0);		// not moving
			out.writeInt((Integer) t[3]);
			out.writeInt(0);
			out.writeInt(0);
		}
		for (int l = 0; l < 10; l++)
		{
			if (layers[l] == null)
			{
				out.writeInt(0);
				continue;
			}
			out.writeInt(1);
			out.writeInt(layers[l].length / 3);
			for (int o = 0; o < layers[l].length; o += 3)
			{
				out.writeByte(layers[l][o]);
				out.writeInt(layers[l][o + 1]);
				out.writeInt(layers[l][o + 2]);
			}
		}
		out.close();
	}

	/** The textures the Java code names, under Platform.mainFolder. */
	static void textures(File f) throws Exception
	{
		// jewels: red, orange, yellow, green, blue, purple, white; every animation frame alike
		int[] colours = { 0xE02020, 0xF08C1E, 0xF0E628, 0x28C83C, 0x2864F0, 0xA032DC, 0xF0F0F0 };
		for (int i = 1; i <= 7; i++)
			for (int j = 1; j <= 16; j++)
				Art.box(new File(f, "gameplay/jewel/jewel_" + i + "_" + j + ".png"), 64, 64, colours[i - 1], null);
		Art.box(new File(f, "gameplay/jewel/jewel_bomb.png"), 64, 64, 0x282828, "B");
		Art.box(new File(f, "gameplay/jewel/jewel_color.png"), 64, 64, 0xFF50C8, "C");
		Art.box(new File(f, "gameplay/jewel/jewel_destroy.png"), 64, 64, 0x00C8C8, "D");
		Art.box(new File(f, "gameplay/jewel/jewel_rand.png"), 64, 64, 0x8C643C, "?");
		Art.box(new File(f, "gameplay/jewel/jewel_star.png"), 64, 64, 0xB4B4FF, "S");

		Art.box(new File(f, "gameplay/select.png"), 64, 64, 0xFFFFA0, null);
		for (int i = 1; i <= 15; i++)
			Art.box(new File(f, "gameplay/select_" + i + ".png"), 64, 64, 0xFFFFA0, null);
		String[] hits = { "bug_hit_", "bug_bomb_hit_", "bug_freeze_hit_" };
		int[] hitColours = { 0xDCDCDC, 0xFF7800, 0x96DCFF };
		for (int h = 0; h < 3; h++)
			for (int i = 1; i <= 4; i++)
				Art.box(new File(f, "gameplay/NORMALOBJECTS/HIT/" + hits[h] + i + ".png"), 64, 64, hitColours[h], null);
		for (int i = 1; i <= 4; i++)
			Art.box(new File(f, "gameplay/NORMALOBJECTS/POINTS/point_1_" + i + ".png"), 64, 64, 0xFFC800, "+");
		Art.box(new File(f, "gameplay/NORMALOBJECTS/POINTS/minus2s.png"), 64, 64, 0xC80000, "-2s");
		Art.box(new File(f, "gameplay/bg.png"), 480, 800, 0x101828, null);
		Art.box(new File(f, "gameplay/map_level.png"), 80, 80, 0x2080FF, null);
		Art.box(new File(f, "gameplay/map_star.png"), 24, 24, 0x505050, null);

		Art.box(new File(f, "menu/bg_bg.png"), 480, 800, 0x181020, null);
		Art.box(new File(f, "menu/level_ico_lvl1_n.png"), 80, 80, 0x2080FF, null);
		Art.box(new File(f, "menu/level_ico_lvl1_s.png"), 80, 80, 0x50E6FF, null);
		Art.box(new File(f, "menu/level_ico_lvl1_d.png"), 80, 80, 0x646464, null);
		Art.box(new File(f, "menu/level_ico_star_s.png"), 24, 24, 0xFFD200, null);
		for (int i = 0; i <= 3; i++)
			Art.box(new File(f, "menu/stars" + i + ".png"), 192, 64, 0xFFD200, "" + i);
		Art.box(new File(f, "menu/b_boost_slot.png"), 96, 96, 0x505050, null);
		String[] boosts = { "x2", "+10", "BB", "+3s", "SP" };
		int[] boostColours = { 0xE6B400, 0x28B450, 0xE65028, 0x3C8CE6, 0xB43CDC };
		for (int i = 1; i <= 5; i++)
			Art.box(new File(f, "menu/b_boost_" + i + ".png"), 96, 96, boostColours[i - 1], boosts[i - 1]);
		Art.box(new File(f, "menu/ico_achi_on.png"), 64, 64, 0xFFC800, null);
		Art.box(new File(f, "menu/ico_achi_off.png"), 64, 64, 0x505050, null);
		Art.box(new File(f, "menu/time_bg.png"), 460, 32, 0x303030, null);
		Art.box(new File(f, "menu/time_fill.png"), 440, 24, 0x32C832, null);
		Art.box(new File(f, "menu/ico_arcade.png"), 96, 96, 0x2080FF, "A");
		Art.box(new File(f, "menu/ico_survival.png"), 96, 96, 0xE63232, "S");
		Art.box(new File(f, "menu/ico_sequence.png"), 96, 96, 0x32B450, "Q");
		Art.box(new File(f, "menu/guy3.png"), 128, 128, 0x8C6440, null);
		Art.box(new File(f, "menu/ico_world_3.png"), 128, 128, 0x7850C8, "3");
		for (int i = 1; i <= 7; i++)
			Art.box(new File(f, "menu/tutorial/tut1_" + i + ".png"), 240, 240, 0x283C64, "" + i);
	}
}
