/*
 * Keeps an 8x8 grid of jewels for a match game and drives it once per frame. Step advances any
 * line-reversal animation, steps every jewel, and, once all jewels have settled, marks and removes
 * matched lines, lets jewels fall, and refills empty top cells. m_Board holds settled cells
 * indexed [x][y], while m_arrJewels holds every live jewel for stepping and drawing, so a removal
 * must update both. Matches of four, five, or cross, L or T shape set flags that persist across
 * frames until a refill in story mode spawns a matching special jewel. Input flows through
 * CheckSelect, IsGoodSelect and ChangePos, which reverses a selected row or column segment and
 * starts a 180-degree turn that EndOfRotate finishes by charging a move.
 */
package dormerix.project_gameplay;

import android.util.Log;

import dormerix.core.RandSync;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.particles.CGDynamicObj;

import java.util.Vector;

public class CGBoard 
{	
	//Visuals
	
	public static float	m_fStartX;
	/**
	 * Together with m_fStartX above, this is the screen offset of the board's top-left corner.
	 * CheckDestroy adds it to the board-space centres from GetMiddleX/Y when placing effects.
	 */
	public static float	m_fStartY;

	final static public int		MAX_NUM_COLORS = 7;
	
	public static int 		BOARD_MAX_WIDTH = 8;
	public static int 		BOARD_MAX_HEIGHT = 8;
	/**
	 * This is evaluated once at class load as 480/8 = 60, using integer division before widening
	 * to float. Changing BOARD_MAX_WIDTH later does not recompute it.
	 */
	public static float		m_fSize 		= 480/BOARD_MAX_WIDTH;
	/**
	 * Types at or above this count are treated as special: they match any colour in
	 * CheckDestroyH/V and never break a run.
	 */
	static public int 		m_nNrofTypes 	= MAX_NUM_COLORS;
	static CGTexture 		m_SelectTexture = null;
	static CGTexture []	 	m_arrSelectTexture = null;
	/**
	 * Counts jewels spawned since Step last reset it to 0, and is compared with
	 * m_nSpecialJewelIndex in NewJewelForPos. It is incremented after each spawn, so the first
	 * jewel after a reset has index 0.
	 */
	private static int m_nNewJewelIndex = -1;
	private static int m_nSpecialJewelIndex = -1;
	private static int m_nSpecialJewelType = -1;
	
	//gamePlay feature
	
	public static int COMBO_TURN_MAX_INTERVAL = 3000;
	public static float SCORE_TO_LIFETIME_MULTIPLIER = 0.01f;
	public static int rangeOfBombJewel = 1;
	public static CGTexture m_buttonSelectLevel = null;
	

	
	/**
	 * A value of 0 means idle. ChangePos sets it to 1 to start a turn and Step grows it to 180.
	 * While it is positive, IsReady returns false, which halts match detection and refilling.
	 */
	public static float m_fCurrentRotateAngle = 0.0f;
	public static float	m_fCurrentRotateCenterX = 0.0f;
	public static float	m_fCurrentRotateCenterY = 0.0f;

	/**
	 * m_arrJewels lists every live jewel, including falling ones, for stepping and drawing.
	 * m_Board holds only jewels assigned to a cell.
	 */
	public Vector			m_arrJewels	= null;
	public CGJewel	[][]	m_Board		= null;

	/**
	 * Reset to 0 while a turn is in progress, and accumulated while the board is full and settled.
	 */
	public static long timeFromLastDestroyMs = 0;
	/**
	 * A one-shot request: the next NewJewelForPos gives that jewel a random special type and
	 * clears the flag.
	 */
	public static boolean 	randomSpecjalJewelOnBoard = false;


	/**
	 * Selected cell range. CheckSelect writes -10 into all four fields when nothing is selected,
	 * which fails every ">= 0" test.
	 */
	public static int m_nStartSelectX = 0;
	public static int m_nStartSelectY = 0;
	public static int m_nEndSelectX  = 0;
	public static int m_nEndSelectY  = 0;
	
	public static boolean nothingDestroyedInLastTurn = true;
	/**
	 * The number of jewels removed in the latest CheckDestroy pass, used for the five-jewel
	 * achievement.
	 */
	int jewelsDestroyed = 0;
	
	/**
	 * Loads select.png and select_1 to select_15, then centres the board horizontally. With 8
	 * cells of 60, m_fStartX = 240 - 0.5*8*60 = 0.
	 */
	public static void Initialize()
	{
		m_SelectTexture = TextureManager.CreateFilteredTexture ("/gameplay/select.png");
		m_arrSelectTexture = new CGTexture[15];
		for (int i=0;i<m_arrSelectTexture.length;i++){
			m_arrSelectTexture[i] = TextureManager.CreateFilteredTexture ("/gameplay/select_"+(i+1)+".png");
		}
		m_fStartX = 240.0f - 0.5f*BOARD_MAX_WIDTH*m_fSize;
		m_fStartY = 180;
	}
	
	/**
	 * Reuses the grid if it exists and clears every cell, then spawns 64 jewels row by row.
	 * NewJewelForPos does not write into m_Board, so all cells are still null during this fill and
	 * ChangeJewelType finds no neighbours to compare against.
	 */
	public void Init()
	{		
		int x, y;
		if (m_Board == null)
		{
			m_Board = new CGJewel[BOARD_MAX_WIDTH][BOARD_MAX_HEIGHT];
		}
		for (x = 0; x < BOARD_MAX_WIDTH; x++)
			for (y = 0; y < BOARD_MAX_HEIGHT; y++)
				m_Board[x][y] = null;
		
		m_arrJewels = new Vector();
		//adding jewels that were outside the visible area of the screen
		for (y = 0; y < BOARD_MAX_HEIGHT; y++)
			for (x = 0; x < BOARD_MAX_WIDTH; x++)
				NewJewelForPos(x, y);
		
		m_fCurrentRotateAngle = 0.0f;

		CGDynamicObj.AddToCurrentDynamics("pup_go.do", 240, 400, 0.0f);
		
	}
	
	/**
	 * Creates a jewel above the board that falls to the centre of cell (x, y). Rows 0 to 3 start
	 * progressively higher, so the top rows fall from the furthest away.
	 */
	public void NewJewelForPos(int x, int y)
	{	
		Log.i("JEWEL", CGJewel.NUM_JEWEL_COLORS +"");
		float fRealX = x*m_fSize + m_fSize/2;
		float fRealY = y*m_fSize + m_fSize/2;
		CGJewel j = new CGJewel();
		// Worked start heights with a cell size of 60: y=0 gives 30-8*60 = -450, y=3 gives
		// 210-6.5*60 = -180, and y=4 gives 270-6*60 = -90.
		float fTY = 6;
		if (y == 3) fTY = 6.5f;
		else if (y == 2) fTY = 7;
		else if (y == 1) fTY = 7.5f;
		else if (y == 0) fTY = 8;
		int nT = RandSync.nextInt(m_nNrofTypes);
		// The top-left cell always rolls type 0 before the overrides below.
		if (x==0 && y==0){
			nT = 0;
		}
		// The special override applies only when an index has been chosen and the type is
		// positive. It fires for the jewel whose spawn count equals that index.
		if(getM_nSpecialJewelIndex() >= 0 && getM_nSpecialJewelType() > 0) {
			if(m_nNewJewelIndex == getM_nSpecialJewelIndex()) {
				nT = getM_nSpecialJewelType();
			}
		}
		
		// This request wins over the special-index type chosen above.
		if (randomSpecjalJewelOnBoard)
		{
			 nT = MAX_NUM_COLORS + RandSync.nextInt((CGJewel.NUM_JEWEL_SPECIAL));
			 
			 randomSpecjalJewelOnBoard = false;
		}
		j.Init(nT, fRealX, fRealY-m_fSize*fTY);
		j.SetTargetY(fRealY);

		Log.i("DEBUG", "jewel type: " + j.m_nType);
		
		// May reroll the type against occupied neighbours in m_Board.
		ChangeJewelType(j);
		
		m_arrJewels.addElement(j);
		
		m_nNewJewelIndex++;
	}
	
	/**
	 * The order matters. First the rotation advances, then jewels move, then matches are removed
	 * only on a settled board, then columns drop, and only then are empty cells refilled.
	 */
	public void Step(int nDeltaTimeInMs)
	{				
		if (m_fCurrentRotateAngle > 0.0f)
		{
			if (m_fCurrentRotateAngle < 180.0f)
			{
				// The turn runs at 480 degrees per second, so going from 1 to 180 takes about 373
				// ms. A 16 ms frame adds 7.68 degrees.
				m_fCurrentRotateAngle += 480.0f*nDeltaTimeInMs/1000.0f;
				if (m_fCurrentRotateAngle >= 180.0f)
				{
					m_fCurrentRotateAngle = 180.0f;
				}
			}
			else
			{
				// Finishing happens on the frame after the angle reaches 180, so one frame is
				// drawn fully turned before the move is counted.
				EndOfRotate();
				CGLevelStats.m_nTotalMoves++;				
				m_fCurrentRotateAngle = 0.0f;
			}
		}
		
		int nS = m_arrJewels.size();
		
		for (int i=0; i<nS; i++)
		{
			CGJewel j = (CGJewel)m_arrJewels.elementAt(i);
			j.Step(nDeltaTimeInMs);
		}		

		if (IsReady())
		{
			// Clearing the line data first means the shape tests below see only the lines found in
			// this pass.
			DestroyLineData.Clear();
			CheckDestroy(nDeltaTimeInMs);
			
			// Each flag is sticky: once true it stays set until a refill clears it. Four is ruled
			// out when the same pass also contains a five.
			if(!m_bIsFour) {
				m_bIsFour = DestroyLineData.IsFour();
				m_bIsFour = m_bIsFour & !DestroyLineData.IsFive() & CGUserCareer.IsBombEnabled();
			}
			
			if(!m_bIsFive) {
				m_bIsFive = DestroyLineData.IsFive() & CGUserCareer.IsDestroyerEnabled();
			}
			
			if(!m_bIsCrossShape) {
				m_bIsCrossShape = DestroyLineData.IsCrossShape() & CGUserCareer.IsStarEnabled();
			}
			
			if(!m_bIsLShape) {
				m_bIsLShape = DestroyLineData.IsLShape() & CGUserCareer.IsColorEnabled();
			}
			
			if(!m_bIsTShape) {
				m_bIsTShape = DestroyLineData.IsTShape() & CGUserCareer.IsRandomEnabled();
			}
			
			
			// A cross, L or T shape takes priority over a four or five.
			if(m_bIsCrossShape | m_bIsLShape | m_bIsTShape) {
				m_bIsFour = false;
				m_bIsFive = false;
			}
		}
		
		// A turn counts as finished only when the board is settled and no cell is empty.
		if (!IsTurnFinished()){
			timeFromLastDestroyMs = 0;
		}
		else{
			nothingDestroyedInLastTurn = true;
			timeFromLastDestroyMs += nDeltaTimeInMs;
		}
		
		// Runs every frame, even mid-animation, so jewels above a gap get new targets as soon as
		// the gap appears.
		for (int x=0;x<BOARD_MAX_WIDTH;x++)
			CheckColumn(x);
			
		if (IsReady())
		{
			// Special jewels are only produced in story mode. nC counts the empty cells
			// that will be refilled, so the special index picked below always names one of the
			// jewels spawned in this pass. The refill runs column by column and top to bottom
			// within each column, the same order used for counting.
			if((m_bIsFour || m_bIsFive || m_bIsCrossShape || m_bIsLShape || m_bIsTShape) && CGEngine.m_nGameMode == CGEngine.eGameMode_Story) {
				int nC = 0;
				for (int x=0;x<BOARD_MAX_WIDTH;x++)
					nC +=	CountCheckColumnForNew(x);
				
				// When nC is 0, nothing is spawned and the flags stay set for a later pass.
				if(nC > 0) {
					
					setM_nSpecialJewelIndex(RandSync.nextInt(nC));
					setM_nSpecialJewelType(RandSync.nextInt(CGJewel.NUM_JEWEL_SPECIAL) + MAX_NUM_COLORS);

					// Priority is five, then four, cross, L and T. After the clearing above, a
					// shape flag excludes four and five.
					if(m_bIsFive) {
						setM_nSpecialJewelType(CGJewel.eSpecial_Destroyer);
						CGDynamicObj.AddToCurrentDynamics("pup_destroyer.do", 240, 420, 0.0f);

					}
					else if(m_bIsFour) {
						setM_nSpecialJewelType(CGJewel.eSpecial_Bomb);
						CGDynamicObj.AddToCurrentDynamics("pup_bomb.do", 240, 420, 0.0f);
					}
					else if (m_bIsCrossShape) {
						setM_nSpecialJewelType(CGJewel.eSpecial_Star);
						CGDynamicObj.AddToCurrentDynamics("pup_star.do", 240, 420, 0.0f);

					}
					else if (m_bIsLShape) {
						setM_nSpecialJewelType(CGJewel.eSpecial_Color);
						CGDynamicObj.AddToCurrentDynamics("pup_color.do", 240, 420, 0.0f);

					}
					else if (m_bIsTShape) {
						setM_nSpecialJewelType(CGJewel.eSpecial_Random);
						CGDynamicObj.AddToCurrentDynamics("pup_random.do", 240, 420, 0.0f);

					}
					
					// Restarts the count so spawn indices line up with nC and the chosen special
					// index.
					m_nNewJewelIndex = 0;					
					for (int x=0;x<BOARD_MAX_WIDTH;x++)
						CheckColumnForNew(x);
					m_bIsFour = false;
					m_bIsFive = false;
					m_bIsCrossShape = false;
					m_bIsLShape = false;
					m_bIsTShape = false;
				}
			} else {
				// Both values are set to -1, which disables the override in NewJewelForPos for
				// this refill.
				setM_nSpecialJewelIndex(-1);
				setM_nSpecialJewelType(-1);
				
				m_nNewJewelIndex = 0;
				
				for (int x=0;x<BOARD_MAX_WIDTH;x++)
					CheckColumnForNew(x);
			}			
		}
		
		// A selection is only tracked while moves remain. Survival mode tracks it regardless of the move
		// count.
		if ((CGEngine.m_nMovesLeft > 0) || (CGEngine.m_nGameMode == CGEngine.eGameMode_Survival))
		{
			CheckSelect();
		}
	}
	
	/**
	 * This rerolls the jewel's type until it differs from each occupied neighbour in turn. The
	 * bounds checks keep each neighbour on the board. The board is square, so using the height
	 * for x gives the same limits. A reroll for a later neighbour can reintroduce the colour of an
	 * earlier one.
	 */
	public void ChangeJewelType(CGJewel jewel) {
		
		int x1 = jewel.GetBoardX();
		int y1 = jewel.GetBoardY();
		
		if((x1 - 1) >= 0 && (x1 - 1) < BOARD_MAX_HEIGHT && m_Board[x1 - 1][y1] != null){
			if(m_Board[x1 - 1][y1].m_nType == jewel.m_nType) {

				
				while(m_Board[x1 - 1][y1].m_nType == jewel.m_nType) {
					
					// A reroll draws only plain colours. A jewel that arrived with a special type
					// therefore leaves with a plain colour if it matched this neighbour.
					jewel.m_nType = RandSync.nextInt(CGJewel.NUM_JEWEL_COLORS);
						
				}

				Log.i("DEBUG", "New jewel type: " + jewel.m_nType);

			}
		}
		if((y1 - 1) >= 0 && (y1 - 1) < BOARD_MAX_HEIGHT && m_Board[x1][y1 - 1] != null){
			if(m_Board[x1][y1 - 1].m_nType == jewel.m_nType) {

				
				while(m_Board[x1][y1 - 1].m_nType == jewel.m_nType) {
					
					jewel.m_nType = RandSync.nextInt(CGJewel.NUM_JEWEL_COLORS);
						
				}
				
				Log.i("DEBUG", "New jewel type: " + jewel.m_nType);

			}
		}
		if((x1 + 1) >= 0 && (x1 + 1) < BOARD_MAX_HEIGHT && m_Board[x1 + 1][y1] != null){
			if(m_Board[x1 + 1][y1].m_nType == jewel.m_nType) {

				
				while(m_Board[x1 + 1][y1].m_nType == jewel.m_nType) {
					
					jewel.m_nType = RandSync.nextInt(CGJewel.NUM_JEWEL_COLORS);
						
				}
				
				Log.i("DEBUG", "New jewel type: " + jewel.m_nType);

			}
		}
		if((y1 + 1) >= 0 && (y1 + 1) < BOARD_MAX_HEIGHT && m_Board[x1][y1 + 1] != null){
			if(m_Board[x1][y1 + 1].m_nType == jewel.m_nType) {

				
				while(m_Board[x1][y1 + 1].m_nType == jewel.m_nType) {
					
					jewel.m_nType = RandSync.nextInt(CGJewel.NUM_JEWEL_COLORS);
						
				}
				
				Log.i("DEBUG", "New jewel type: " + jewel.m_nType);

			}
		}
	}
	
	/**
	 * Returns the board-space centre without m_fStartX. The y argument is ignored. For example,
	 * x=2 gives 2.5*60 = 150.
	 */
	public float GetMiddleX(int x, int y)
	{
		return (x + 0.5f)*m_fSize;
	}
	
	public float GetMiddleY(int x, int y)
	{
		return (y + 0.5f)*m_fSize;
	}
	
	/**
	 * Returns -3 for off-board, -2 for empty, -1 for a jewel not yet in place, and otherwise the
	 * type. All the codes are negative and below m_nNrofTypes, so a run scan stops on any of them.
	 */
	public int GetTypeAt(int x, int y)
	{
		if (x < 0 || x > BOARD_MAX_HEIGHT - 1 || y < 0 || y > BOARD_MAX_HEIGHT - 1) return -3;
		if (m_Board[x][y] == null) return -2;
		if (m_Board[x][y].IsInBoard() == false) return -1;
		return m_Board[x][y].m_nType;
	}
	
	private void NotifyJewelDestroyed(int x, int y)
	{		
		// Each destroyed jewel adds the same fixed score, whatever match or special effect caused
		// its removal.
		int scoreToAdd = CGEngine.POINTS_FOR_JEWEL_DESTROYED_ARCADE;
		CGLevelStats.AddScore(scoreToAdd);
		if (CGEngine.m_nGameMode == CGEngine.eGameMode_Survival) 
		{
			// Survival mode turns each destroyed jewel into life-line time, capped at 1.0. With the
			// multiplier 0.01, every 100 points of jewel score adds 1.0 before the cap.
			CGEngine.m_fLifeLine += CGEngine.POINTS_FOR_JEWEL_DESTROYED_ARCADE*SCORE_TO_LIFETIME_MULTIPLIER;
			if (CGEngine.m_fLifeLine > 1.0f) CGEngine.m_fLifeLine = 1.0f;
		}

		nothingDestroyedInLastTurn = false;
	}
	
	/**
	 * Marks a square of side 2*range+1 centred on the bomb, clipped to the board. With range 1
	 * this is a 3x3 block.
	 */
	void DestroyBomb(int x, int y)
	{
		for (int xx = x - rangeOfBombJewel; xx <= x+rangeOfBombJewel; xx++)
			for (int yy = y-rangeOfBombJewel; yy <= y+rangeOfBombJewel; yy++)
			{
				if (xx < 0 || yy < 0 || xx >= BOARD_MAX_WIDTH || yy >= BOARD_MAX_HEIGHT) continue;
				if (m_Board[xx][yy] == null) continue;
				m_Board[xx][yy].m_bToDestroy = true;
			}		
	}
	
	/**
	 * Marks the whole row and the whole column through (x, y).
	 */
	void DestroyDestroyer(int x, int y)
	{
		for (int xx = 0; xx < BOARD_MAX_WIDTH; xx++)
		{
			if (m_Board[xx][y] != null) m_Board[xx][y].m_bToDestroy = true;
		}
		for (int yy = 0; yy < BOARD_MAX_HEIGHT; yy++)
		{
			if (m_Board[x][yy] != null) m_Board[x][yy].m_bToDestroy = true;
		}
	}
	
	/**
	 * Marks up to five steps along each of the four diagonals. The centre cell is already marked
	 * by the caller.
	 */
	void DestroyStar(int x, int y)
	{
		for (int i = 1; i < 6; i++)
		{
			if (x-i >= 0 && y-i >= 0)
			{
				if (m_Board[x-i][y-i] != null) m_Board[x-i][y-i].m_bToDestroy = true;
			}
			if (x-i >= 0 && y+i < BOARD_MAX_HEIGHT)
			{
				if (m_Board[x-i][y+i] != null) m_Board[x-i][y+i].m_bToDestroy = true;
			}
			if (x+i < BOARD_MAX_WIDTH && y-i >= 0)
			{
				if (m_Board[x+i][y-i] != null) m_Board[x+i][y-i].m_bToDestroy = true;
			}
			if (x+i < BOARD_MAX_WIDTH && y+i < BOARD_MAX_HEIGHT)
			{
				if (m_Board[x+i][y+i] != null) m_Board[x+i][y+i].m_bToDestroy = true;
			}
		}
	}
	
	/**
	 * Marks every jewel whose type equals color, anywhere on the board.
	 */
	void DestroyColor(int color)
	{
		for (int xx = 0; xx < BOARD_MAX_WIDTH; xx++)
			for (int yy = 0; yy < BOARD_MAX_HEIGHT; yy++)
			{
				if ((m_Board[xx][yy] != null) && (m_Board[xx][yy].m_nType == color))
				{
					m_Board[xx][yy].m_bToDestroy = true;
				}
			}
	}
	
	/**
	 * Scratch list of encoded cells, sized 64 at class load. A cell is encoded as 8*y + x. For
	 * example, (3,2) becomes 19 and decodes as 19%8 = 3 and 19/8 = 2.
	 */
	private static int [] arrTmp = new int[BOARD_MAX_WIDTH*BOARD_MAX_HEIGHT];
	/**
	 * Picks 7 jewels, or 15 under the random16 boost. The unmarked list is rebuilt before each
	 * pick, so picks never repeat, and picking stops early once every jewel is marked.
	 */
	void DestroyRandom()
	{
		int iNumRandomJewelsToDestroy = 7;
		if (CGEngine.isBoostActive(CGEngine.e_power_up_random16)){
			iNumRandomJewelsToDestroy = 15;
		}
		System.out.println("RANDOMER!: "+iNumRandomJewelsToDestroy);
		for (int i=0;i<iNumRandomJewelsToDestroy;i++)
		{
			int nCount = 0;
			for (int xx = 0; xx < BOARD_MAX_WIDTH; xx++)
				for (int yy = 0; yy < BOARD_MAX_HEIGHT; yy++)
				{
					if ((m_Board[xx][yy] != null) && (!m_Board[xx][yy].m_bToDestroy))
					{
						arrTmp[nCount] = BOARD_MAX_WIDTH*yy + xx;
						nCount++;
					}
				}
			if (nCount <= 0) break;
			int nR = RandSync.nextInt(nCount);
			int xxx = arrTmp[nR] % BOARD_MAX_WIDTH;
			int yyy = arrTmp[nR] / BOARD_MAX_WIDTH;
			m_Board[xxx][yyy].m_bToDestroy = true;				
		}
	}
	
	/**
	 * Shape flags shared by CheckDestroyH/V and Step. They persist across frames until a refill
	 * resets them.
	 */
	private boolean m_bIsFour = false;
	private boolean m_bIsFive = false;
	private boolean m_bIsCrossShape = false;
	private boolean m_bIsLShape = false;
	private boolean m_bIsTShape = false;
	
	/**
	 * Scans rightward from (x, y). nC counts the following cells that match, so the run length is
	 * nC+1. A cell stops the scan only if it has a different plain colour or a negative code.
	 * CheckDestroy calls this for every x, so the tail of a long run is scanned again as its own
	 * shorter run.
	 */
	void CheckDestroyH(int x, int y)
	{
		int nBomb_X = -1;
		int nBomb_Y = -1;
		int nDestroyer_X = -1;
		int nDestroyer_Y = -1;
		int nStar_X = -1;
		int nStar_Y = -1;
		int nColor_C = -1;
		int nRandom = -1;
		
		
		int nC;
		int i;
		int nType;
		nC = 0;
		nType = GetTypeAt(x,y);
		// special jewels match any colour, so take the colour from the next cells
		if (nType >= m_nNrofTypes) {
			nType = GetTypeAt(x+1,y);
			if (nType >= m_nNrofTypes) {
				nType = GetTypeAt(x+2,y);
			}
		}
		if (nType < 0) return;
		// Worked example with types 2,2,S,2,5, where S is special: i=1 to 3 all pass, i=4 breaks,
		// so nC=3 and the run of four sets the four flag when bombs are enabled.
		for (i=1;i<10;i++)
		{
			if ((GetTypeAt(x+i, y) != nType) && (GetTypeAt(x+i, y) < m_nNrofTypes)) break;
			nC++;
		}
		if(nC < 2) return;
		
		// nC >= 4 means five or more jewels in a row, and nC == 3 means exactly four.
		if(nC >= 4 & CGUserCareer.IsDestroyerEnabled())
		{
			m_bIsFive = true;
			m_bIsFour = false;
		}
		else if(nC == 3 & CGUserCareer.IsBombEnabled()) {
			m_bIsFour = true;
		}
		
		
		
		// Horizontal runs pass 1 and the row, vertical runs pass 0 and the column, each followed
		// by the start and end coordinates along the run.
		DestroyLineData.Add(1,y,x,x+nC);
		
		for (i=0;i<=nC;i++)
		{
			m_Board[x+i][y].m_bToDestroy = true;
			if (m_Board[x+i][y].m_nType == CGJewel.eSpecial_Bomb) {nBomb_X = x+i; nBomb_Y = y;}
			else if (m_Board[x+i][y].m_nType == CGJewel.eSpecial_Destroyer) {nDestroyer_X = x+i; nDestroyer_Y = y;}
			else if (m_Board[x+i][y].m_nType == CGJewel.eSpecial_Star) {nStar_X = x+i; nStar_Y = y;}
			else if (m_Board[x+i][y].m_nType == CGJewel.eSpecial_Color) 
			{
				// The colour is taken from the right neighbour, or from the left neighbour when
				// the special sits at the right edge or the right cell is empty.
				if (x+i < (BOARD_MAX_WIDTH-1) && m_Board[x+i+1][y] != null) 
				{
					nColor_C = m_Board[x+i+1][y].m_nType;
				}
				else if (x+i-1 >= 0 && m_Board[x+i-1][y] != null) 
				{
					nColor_C = m_Board[x+i-1][y].m_nType;
				}
			}
			else if (m_Board[x+i][y].m_nType == CGJewel.eSpecial_Random) {nRandom = 7;}
		}
		NotifyLineDestroyed(x, y, nC, nType, true);
		
		// Effects fire after the whole run is marked. Only the last special of each kind in the
		// run is recorded.
		if (nBomb_X >= 0 && nBomb_Y >= 0) {DestroyBomb(nBomb_X, nBomb_Y);}
		if (nDestroyer_X >= 0 && nDestroyer_Y >= 0) {DestroyDestroyer(nDestroyer_X, nDestroyer_Y);}
		if (nStar_X >= 0 && nStar_Y >= 0) {DestroyStar(nStar_X, nStar_Y);}
		if (nColor_C >= 0) {DestroyColor(nColor_C);}
		if (nRandom >= 0) {DestroyRandom();}			
	}
	
	/**
	 * Mirrors CheckDestroyH, scanning downward along column x with the same run rules and flags.
	 */
	void CheckDestroyV(int x, int y)
	{
		int nBomb_X = -1;
		int nBomb_Y = -1;
		int nDestroyer_X = -1;
		int nDestroyer_Y = -1;
		int nStar_X = -1;
		int nStar_Y = -1;
		int nColor_C = -1;
		int nRandom = -1;
		
		int nC;
		int i;
		int nType;
		nC = 0;
		nType = GetTypeAt(x,y);
		// special jewels match any colour, so take the colour from the next cells
		if(nType >= m_nNrofTypes) {	
			nType = GetTypeAt(x,y+1);
			if(nType >= m_nNrofTypes) {
				nType = GetTypeAt(x,y+2);
			}
		}
		
		if (nType < 0) return;
		for (i=1;i<10;i++)
		{
			if ((GetTypeAt(x, y+i) != nType) && (GetTypeAt(x, y+i) < m_nNrofTypes)) break;
			nC++;
		}
		if(nC < 2) return;
		
		if(nC >= 4 & CGUserCareer.IsDestroyerEnabled())
		{
			m_bIsFive = true;
			m_bIsFour = false;
		}
		else if(nC == 3 & CGUserCareer.IsBombEnabled()) {
			m_bIsFour = true;
		}

		DestroyLineData.Add(0,x,y,y+nC);
		for (i=0;i<=nC;i++)
		{
			m_Board[x][y+i].m_bToDestroy = true;
			if (m_Board[x][y+i].m_nType == CGJewel.eSpecial_Bomb) {nBomb_X = x; nBomb_Y = y+i;}
			else if (m_Board[x][y+i].m_nType == CGJewel.eSpecial_Destroyer) {nDestroyer_X = x; nDestroyer_Y = y+i;}
			else if (m_Board[x][y+i].m_nType == CGJewel.eSpecial_Star) {nStar_X = x; nStar_Y = y+i;}
			else if (m_Board[x][y+i].m_nType == CGJewel.eSpecial_Color) 
			{
				if (y+i < (BOARD_MAX_HEIGHT-1) && m_Board[x][y+i+1] != null) {nColor_C = m_Board[x][y+i+1].m_nType;}
				else if (y+i-1 >= 0 && m_Board[x][y+i-1] != null) {nColor_C = m_Board[x][y+i-1].m_nType;}
			}
			else if (m_Board[x][y+i].m_nType == CGJewel.eSpecial_Random) {nRandom = 7;}
			
		}
		NotifyLineDestroyed(x, y, nC, nType, false);
		
		if (nBomb_X >= 0 && nBomb_Y >= 0) {DestroyBomb(nBomb_X, nBomb_Y);}
		if (nDestroyer_X >= 0 && nDestroyer_Y >= 0) {DestroyDestroyer(nDestroyer_X, nDestroyer_Y);}
		if (nStar_X >= 0 && nStar_Y >= 0) {DestroyStar(nStar_X, nStar_Y);}
		if (nColor_C >= 0) {DestroyColor(nColor_C);}
		if (nRandom >= 0) {DestroyRandom();}
	}
	
	/**
	 * The body is empty, so the calls from CheckDestroyH/V have no effect in this class.
	 */
	public void NotifyLineDestroyed(int x, int y, int length, int color, boolean isVertical)
	{
	}	
	
	/**
	 * The board is ready only when no turn is in progress and every jewel held in a cell reports
	 * IsInBoard.
	 */
	public boolean IsReady()
	{
		if (m_fCurrentRotateAngle > 0) return false;
		
		for (int y=0; y<BOARD_MAX_HEIGHT;y++)
		{
			for (int x=0; x<BOARD_MAX_WIDTH;x++)
			{
				if (m_Board[x][y] != null)
					if (m_Board[x][y].IsInBoard() == false) return false;
			}	
		}
		return true;
	}
	
	public boolean IsTurnFinished()
	{
		if (IsReady()) 
		{
			for (int x=0; x<BOARD_MAX_WIDTH;x++)
			{
				for (int y=0; y<BOARD_MAX_HEIGHT;y++)
				{
					if (m_Board[x][y] == null) return false;
				}	
			}			
		}
		else return false;
		return true;
	}
	
	/**
	 * Works in three passes: first clear every mark, then test each cell for horizontal and
	 * vertical runs, then remove the marked jewels. The marks must be cleared first, because the
	 * detection pass only ever sets them.
	 */
	public void CheckDestroy(long nDeltaTimeInMs)
	{
		for (int y=0; y<BOARD_MAX_HEIGHT;y++)
		{
			for (int x=0; x<BOARD_MAX_WIDTH;x++)
			{
				if (m_Board[x][y] != null) m_Board[x][y].m_bToDestroy = false;
			}
		}
		for (int y=0; y<BOARD_MAX_HEIGHT;y++)
		{
			for (int x=0; x<BOARD_MAX_WIDTH;x++)	
			{
				CheckDestroyH(x, y);
				CheckDestroyV(x, y);
			}
		}
		
		jewelsDestroyed = 0;
		for (int y=0; y<BOARD_MAX_HEIGHT;y++)
		{
			for (int x=0; x<BOARD_MAX_WIDTH;x++)
			{
				if (m_Board[x][y] != null)
					if (m_Board[x][y].m_bToDestroy)
					{
						CGDynamicObj.AddToCurrentDynamics("score_50.do", GetMiddleX(x, y)+m_fStartX, GetMiddleY(x, y)+m_fStartY, 0.0f);
						CGDynamicObj.AddToCurrentDynamics("explosion.do", GetMiddleX(x, y)+m_fStartX, GetMiddleY(x, y)+m_fStartY, 0.0f);	
						// The jewel is removed from both structures: the list controls drawing and
						// stepping, and the grid controls matching.
						DeleteFromJewels(m_Board[x][y]);
						m_Board[x][y] = null;
						NotifyJewelDestroyed(x, y);
						jewelsDestroyed++;
					}
			}
		}
		
		// Counts jewels removed in this single pass, including those removed by special effects.
		if (jewelsDestroyed>=5){
			CGAchievements.completeAchievement(CGAchievements.eAchi_5jewelsMatched);
		}
	}
	
	/**
	 * Scans upward from the second-lowest row. A resting jewel with an empty cell below it is
	 * aimed at the cell just above the next occupied cell, or at the bottom row. For example, with
	 * a jewel at y=2, empty cells at 3 and 4 and a jewel at 5, the target is row 4. The jewel is
	 * taken out of its cell here and only gets a new target Y.
	 */
	public void CheckColumn(int x)
	{
		for (int y=BOARD_MAX_HEIGHT-2;y>=0;y--)
		{
			if (m_Board[x][y] == null) continue;
			if (m_Board[x][y].m_nType >= CGJewel.eType_Unvisible) continue;
			if (m_Board[x][y].IsInBoard() == false) continue;
			if (m_Board[x][y+1] == null)
			{
				int nTY = y+1;
				boolean bOK = false;
				for (int j = y+1;j<BOARD_MAX_HEIGHT;j++)
				{
					if (m_Board[x][j] != null) 
					{
						nTY = j-1;
						bOK = true;
						break;
					}
				}
				if (!bOK) nTY = BOARD_MAX_HEIGHT-1;
				CGJewel jwl = m_Board[x][y]; 
				m_Board[x][y] = null;
				jwl.SetTargetY(nTY*m_fSize + m_fSize/2);
			}
		}
	}
	
	/**
	 * Fills the empty cells from the top down and stops at the first occupied cell, so only the
	 * top gap is refilled. This is the same span that CountCheckColumnForNew counts.
	 */
	public void CheckColumnForNew(int x)
	{
		for (int y=0; y<BOARD_MAX_HEIGHT; y++)
		{	
			if(m_Board[x][y] == null) {
				
				NewJewelForPos(x,y);
				
			}else {
				return ;
			}
		}
	}
	
	public int CountCheckColumnForNew(int x)
	{
		 int nC = 0;
		for (int y=0; y<BOARD_MAX_HEIGHT; y++)
		{	
			if(m_Board[x][y] == null) 
			{	
				nC++;
			}
			else
			{
				return nC;				
			}				
		}
		return nC;
	}
	
	/**
	 * Matches by identity and removes only the first occurrence.
	 */
	public void DeleteFromJewels(CGJewel jewelToDelete)
	{
		int nS = m_arrJewels.size();
		for (int i=0;i<nS;i++)
		{
			CGJewel j = (CGJewel)m_arrJewels.elementAt(i);
			if (j == jewelToDelete)
			{
				m_arrJewels.removeElementAt(i);
				break;
			}
		}
	}

	/**
	 * A radius of -1000 marks a jewel as not rotating, which Render uses to pick its draw order.
	 * The move counter never drops below 0.
	 */
	public void EndOfRotate()
	{
		for (int y=0; y<BOARD_MAX_HEIGHT;y++)
		{
			for (int x=0; x<BOARD_MAX_WIDTH;x++)
			{
				if (m_Board[x][y] != null)
				{
					m_Board[x][y].m_fRadiusX = -1000.0f;
					m_Board[x][y].m_fRadiusY = -1000.0f;
				}
			}
		}
		
		CGEngine.m_nMovesLeft--;
		
		if (CGEngine.m_nMovesLeft < 0)
			CGEngine.m_nMovesLeft = 0;
	}
	
	/**
	 * Draws jewels that are not rotating first and rotating ones afterwards, so rotating jewels
	 * appear on top. The highlight gets the span in cells, plus true for a horizontal selection.
	 */
	public void Render()
	{
		int y=0;
		int x=0;
		
		for (y=0; y<BOARD_MAX_HEIGHT;y++)
		{
			for (x=0; x<BOARD_MAX_WIDTH;x++)
			{
				GetMiddleX(x, y);
				GetMiddleY(x, y);
			}
		}
		
		int nS = m_arrJewels.size();
		
		for (int i=0; i<nS;i++)
		{
			CGJewel j = (CGJewel)m_arrJewels.elementAt(i);		
			if (j.m_fRadiusX == -1000.0f && j.m_fRadiusY == -1000.0f )
			{
				j.Render();	
			}
		}
		
		for (int i=0; i<nS;i++)
		{
			CGJewel j = (CGJewel)m_arrJewels.elementAt(i);		
			if (j.m_fRadiusX != -1000.0f || j.m_fRadiusY != -1000.0f )
			{
				j.Render();	
			}
		}
		if (IsGoodSelect() && m_nStartSelectX >= 0 && m_nStartSelectY >= 0 && m_nEndSelectX >= 0 && m_nEndSelectY >= 0)
		{		
			if (m_nStartSelectX == m_nEndSelectX) 
			{
				float fX = GetMiddleX(m_nStartSelectX, m_nStartSelectY);
				float fY = GetMiddleY(m_nStartSelectX, m_nStartSelectY);
				CGEngineRenderer.RenderSelectJewel(fX,fY,Math.abs(m_nStartSelectY-m_nEndSelectY),false);
			}
			else
			{				
				float fX = GetMiddleX(m_nStartSelectX, m_nStartSelectY);
				float fY = GetMiddleY(m_nStartSelectX, m_nStartSelectY);
				CGEngineRenderer.RenderSelectJewel(fX,fY,Math.abs(m_nEndSelectX-m_nStartSelectX),true);
			}
		}
	}
	
	/**
	 * Touch points are divided by the cell size without subtracting m_fStartX/Y. The axis with the
	 * larger span wins, and ties go horizontal. For example, points (130,200) and (135,390) give
	 * cells (2,3) and (2,6), which select column 2, rows 3 to 6.
	 */
	public void CheckSelect()
	{
		m_nStartSelectX = -10;
		m_nStartSelectY = -10;
		m_nEndSelectX  = -10;
		m_nEndSelectY  = -10;
		
		if (CGEngine.m_StartSelectPointX > 0 && CGEngine.m_StartSelectPointY > 0)
		{		
			int nSBX = (int)CGEngine.m_StartSelectPointX / (int)m_fSize;
			int nSBY = (int)CGEngine.m_StartSelectPointY / (int)m_fSize;
			int nEBX = (int)CGEngine.m_CurrentSelectPointX / (int)m_fSize;
			int nEBY = (int)CGEngine.m_CurrentSelectPointY / (int)m_fSize;
			if (Math.abs(nEBX - nSBX) < Math.abs(nEBY - nSBY))
			{
				if (nSBY > nEBY) 
				{
					int yy = nSBY;
					nSBY = nEBY;
					nEBY = yy;
				}
				m_nStartSelectX = nSBX;
				m_nStartSelectY = nSBY;
				if (m_nStartSelectY < 0) m_nStartSelectY = 0;
				m_nEndSelectX  = nSBX;
				m_nEndSelectY  = nEBY;
				if (m_nEndSelectY > BOARD_MAX_HEIGHT-1) m_nEndSelectY = BOARD_MAX_HEIGHT-1; 
			}
			else
			{
				int nEBY1 = nSBY;
				if (nSBX > nEBX) 
				{
					int xx = nSBX;
					nSBX = nEBX;
					nEBX = xx;
				}
				m_nStartSelectX = nSBX;
				if (m_nStartSelectX < 0) m_nStartSelectX = 0;
				m_nStartSelectY = nSBY;
				m_nEndSelectX  = nEBX;
				if (m_nEndSelectX > BOARD_MAX_HEIGHT-1) m_nEndSelectX = BOARD_MAX_HEIGHT-1; 
				m_nEndSelectY  = nEBY1;
			}
		}
	}
	
	/**
	 * Every cell in the range must be occupied and visible. Only the lower bounds are checked
	 * here; the upper ends rely on the clamping done in CheckSelect.
	 */
	public boolean IsGoodSelect()
	{
		if (m_nStartSelectX >= 0 && m_nStartSelectY >= 0 && m_nEndSelectX >= 0 && m_nEndSelectY >= 0)
		{
			if (m_nStartSelectX == m_nEndSelectX) 
			{
				for (int y = m_nStartSelectY; y <= m_nEndSelectY; y++)
					if (m_Board[m_nStartSelectX][y] == null || m_Board[m_nStartSelectX][y].m_nType == CGJewel.eType_Unvisible) 
						return false;
			}
			else
			{
				for (int x = m_nStartSelectX; x <= m_nEndSelectX; x++)
					if (m_Board[x][m_nStartSelectY] == null || m_Board[x][m_nStartSelectY].m_nType == CGJewel.eType_Unvisible) 
						return false;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Reverses a selected segment of at least three cells by swapping pairs from the ends inward,
	 * leaving the middle cell in place for odd lengths. Jewels snap to their new cells and their
	 * targets equal their positions, so they do not fall. Each radius is the jewel's offset from
	 * the turn centre, which is used while drawing the rotation.
	 */
	public void ChangePos()
	{
		if (!IsGoodSelect()) return;
		if (m_nStartSelectX >= 0 && m_nStartSelectY >= 0 && m_nEndSelectX >= 0 && m_nEndSelectY >= 0)
		{
			if (m_nStartSelectX == m_nEndSelectX && (m_nEndSelectY - m_nStartSelectY)>=2) 
			{			
				m_fCurrentRotateCenterX = (m_nStartSelectX+0.5f) * m_fSize;
				m_fCurrentRotateCenterY = ((m_nStartSelectY +0.5f) * m_fSize + (m_nEndSelectY+0.5f)*m_fSize) / 2;

				m_fCurrentRotateAngle = 1.0f;
				
				int nSize = m_nEndSelectY - m_nStartSelectY + 1;
				
				// Worked example for column 2, rows 3 to 6: nSize is 4 and the centre Y is
				// (210+390)/2 = 300. Rows 3 and 6 swap with radii -90 and 90, then rows 4 and 5
				// swap.
				for (int y = 0; y < (nSize/2); y++)
				{
					CGJewel j1 = m_Board[m_nStartSelectX][m_nStartSelectY + y];
					CGJewel j2 = m_Board[m_nStartSelectX][m_nStartSelectY + nSize - y - 1];
					j1.m_fRadiusY = (m_nStartSelectY + y)*m_fSize + m_fSize/2 - m_fCurrentRotateCenterY;
					j2.m_fRadiusY = (m_nStartSelectY + nSize - y - 1)*m_fSize + m_fSize/2 - m_fCurrentRotateCenterY;
					m_Board[m_nStartSelectX][m_nStartSelectY + y] = j2;
					j2.m_fX = m_nStartSelectX*m_fSize + m_fSize/2;
					j2.m_fY = (m_nStartSelectY + y)*m_fSize +m_fSize/2;
					j2.m_fTargetY = j2.m_fY;
					m_Board[m_nStartSelectX][m_nStartSelectY + nSize - y - 1] = j1;
					j1.m_fX = m_nStartSelectX*m_fSize + m_fSize/2;
					j1.m_fY = (m_nStartSelectY + nSize - y - 1)*m_fSize + m_fSize/2;		
					j1.m_fTargetY = j1.m_fY;
				}
			}
			else if (m_nStartSelectY == m_nEndSelectY && (m_nEndSelectX - m_nStartSelectX)>=2) 
			{
				m_fCurrentRotateCenterX = ((m_nStartSelectX+0.5f) * m_fSize + (m_nEndSelectX+0.5f)*m_fSize) / 2;
				m_fCurrentRotateCenterY = (m_nStartSelectY+0.5f) * m_fSize;
				
				m_fCurrentRotateAngle = 1.0f;

				int nSize = m_nEndSelectX - m_nStartSelectX + 1;
				for (int x = 0; x < (nSize/2); x++)
				{
					CGJewel j1 = m_Board[m_nStartSelectX + x][m_nStartSelectY];
					CGJewel j2 = m_Board[m_nStartSelectX + nSize - x - 1][m_nStartSelectY];
					j1.m_fRadiusX = (m_nStartSelectX + x)*m_fSize + m_fSize/2 - m_fCurrentRotateCenterX;
					j2.m_fRadiusX = (m_nStartSelectX + nSize - x - 1)*m_fSize + m_fSize/2 - m_fCurrentRotateCenterX;
					m_Board[m_nStartSelectX + x][m_nStartSelectY] = j2;
					j2.m_fX = (m_nStartSelectX + x)*m_fSize +m_fSize/2;
					j2.m_fY = m_nStartSelectY*m_fSize + m_fSize/2;
					j2.m_fTargetY = j2.m_fY;
					m_Board[m_nStartSelectX + nSize - x - 1][m_nStartSelectY] = j1;
					j1.m_fX = (m_nStartSelectX + nSize - x - 1)*m_fSize + m_fSize/2;
					j1.m_fY = m_nStartSelectY*m_fSize + m_fSize/2;
					j1.m_fTargetY = j1.m_fY;
				}
			}
		}
	}

	/**
	 * An index of -1 and a type of -1 together mean no pending special. NewJewelForPos requires
	 * index >= 0 and type > 0 before applying the override.
	 */
	public static int getM_nSpecialJewelIndex() {
		return m_nSpecialJewelIndex;
	}

	public static void setM_nSpecialJewelIndex(int m_nSpecialJewelIndex) {
		CGBoard.m_nSpecialJewelIndex = m_nSpecialJewelIndex;
	}

	public static int getM_nSpecialJewelType() {
		return m_nSpecialJewelType;
	}

	public static void setM_nSpecialJewelType(int m_nSpecialJewelType) {
		CGBoard.m_nSpecialJewelType = m_nSpecialJewelType;
	}
}
