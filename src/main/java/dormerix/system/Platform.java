/*
 * Global platform settings held in static fields: quality flags, asset folders, font files and
 * metrics, base layout sizes and virtual key positions. The Set…Percent methods switch the asset
 * folder set. OpenGLRenderer calls Set100Percent once during first start-up and reads
 * m_bFilteredTexture to choose texture filtering.
 */
package dormerix.system;

public class Platform {
	public static boolean m_bHiMusic = true;
	public static boolean m_bDraw3DGround = true;
	public static boolean m_bDynamicsEnabled = true;
	public static boolean m_bDrawLayers = true;
	public static boolean m_bDrawFullEngine = true;
	/**
	 * Read in OpenGLRenderer.onSurfaceCreated: true selects linear filtering, false nearest.
	 */
	public static boolean m_bFilteredTexture = true;	

	public static boolean isQWERTY = false;

	/**
	 * Final, so unlike the flags above these cannot change at run time.
	 */
	public final static boolean testMode = true;
	public final static boolean m_bDemoVersion = false;
	public final static boolean m_bLowAppAssetsVersion = false;
	
	public static boolean enableAds = true;
	public static boolean enableMicropayments = true;
	
	/**
	 * Stays 1.0 unless Set25Percent raises it to 1.2.
	 */
	public static float rescaleFactor = 1.0f;

    public final static long tickTime = 0;
	public static int WND_MARGIN_LEFT = 0;
	public static int WND_MARGIN_RIGHT = 0;
	public static int WND_MARGIN_TOP = 0;
	public static int WND_MARGIN_BOTTOM = 0;
	public static final int BACKGROUND_COLOR = 0;
	public static long STEP_DELTA_TIME_IN_MS = 0;
	
	/**
	 * Replaced by the Set…Percent methods; Set100Percent, called at first start-up, makes it
	 * "/100Percent" with "/Hi/" for 3D.
	 */
	public static String mainFolder = "/480x320";
	public static String mainFolder3D = "/Low/";
	/**
	 * The default and small grey fonts each pair a .fte file with a bitmap plus spacing and offset
	 * values.
	 */
	public static String defaultFont = "/kimberly.fte";
	public static String defaultFontBitmap = "/kimberly.png";
	public static int defaultFontSpacing = -4;
	public static int defaultFontTopOffset = 0;
	public static int defaultFontBottomOffset = -14;
	public static int defaultFontVCenterOffset = -6;
	
	public static String smallGreyFont = "/font_off_road2.fte";
	public static String smallGreyFontBitmap = "/font_off_road2.png";
	public static int smallGreyFontSpacing = -3;
	public static int smallGreyFontTopOffset = 0;
	public static int smallGreyFontBottomOffset = -11;
	public static int smallGreyFontVCenterOffset = -6;

	public static final int MAX_RAIN_SNOW_PARTICLES = 120;


	public static int WND_CAPTION_TEXT_X_OFFSET = 6;
	public static int WND_CAPTION_TEXT_Y_OFFSET = -2;

	public static int SNOW_NUM_PARTICLES = 200;
	public static int SNOW_PARTICLES_SIZE = 2;

	/**
	 * Base layout size, 480 by 320.
	 */
	public static int BASE_DISPLAY_WIDTH = 480;
	public static int BASE_DISPLAY_HEIGHT = 320;
	public static int BASE_BACKGROUND_WIDTH = 360;
	public static int BASE_BACKGROUND_HEIGHT = 320;
	public static int MENU_FOOTER_HEIGHT = 73;
	public static int MENU_WINDOW_AREA_HEIGHT = 150;
	public static int UI_LIST_ITEMS_SPACING = 23;
	
	public static final int DELETE_KEY_CODE = -8;

	public static final int VIRT_KEY_LR_X = 25;
	public static final int VIRT_KEY_LR_Y = 170;
	public static final int VIRT_KEY_UP_X = 175;
	public static final int VIRT_KEY_UP_Y = 100;
	public static final int VIRT_KEY_DOWN_X = 78;
	public static final int VIRT_KEY_DOWN_Y = 220;
	
	public static int DEFAULT_TEXTBOX_X = 5;
	public static int DEFAULT_TEXTBOX_Y = 80;
	public static int DEFAULT_TEXTBOX_H = 170;
	
	/**
	 * All three variants set high-quality music and the "/Hi/" 3D folder and differ only in the 2D
	 * folder. Only Set25Percent changes rescaleFactor, and no variant sets it back, so switching
	 * away from 25Percent keeps 1.2.
	 */
	public static void Set100Percent() {
		m_bHiMusic = true;
		mainFolder = "/100Percent";
		mainFolder3D = "/Hi/";
	}

	public static void Set50Percent() {
		m_bHiMusic = true;
		mainFolder = "/50Percent";
		mainFolder3D = "/Hi/";
	}

	public static void Set25Percent() {
		m_bHiMusic = true;
		mainFolder = "/25Percent";
		mainFolder3D = "/Hi/";
		rescaleFactor = 1.2f;
	}
}
