/*
 * Holds one board jewel, with its type, position, fall target, optional rotation radius and
 * idle-animation state, and the shared texture table. Step either drops the jewel toward
 * m_fTargetY or, during a board rotation, places it on a circle around CGBoard's rotation centre;
 * Render then picks the matching CGEngineRenderer call.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;
import dormerix.core.VectorF2;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

public class CGJewel
{

	public static int NUM_JEWEL_COLORS = 7;
	public static int NUM_JEWEL_SPECIAL = 5;
	public static int eType_Unvisible = 100;
	public static int eSpecial_Bomb = 7;
	public static int eSpecial_Color = 8;
	public static int eSpecial_Destroyer = 9;
	public static int eSpecial_Random = 10;
	public static int eSpecial_Star = 11;
	public static int NUM_FRAME_ANIM_JEWEL = 16;
	
	static CGTexture m_animTextures[][] = null ;
	static boolean FIRST_TIME_ANIM = true ;
	public int frameOfAnim = 0 ;
	public boolean isJewelAnimationPlayed=true;
	
	public int m_nType = -1;

	public float m_fX;
	public float m_fY;

	public float m_fTargetY;

	public static float m_fPixelsPerSec = 750.f;

	public float m_fRadiusX ;
	public float m_fRadiusY ;
	public float m_fRotateX ;
	public float m_fRotateY ;

	public boolean m_bToDestroy = false;

	public static void Initialize()
	{
		// Rows 0 to 6 are colour jewels with 16 frames each, a missing frame falling back to frame
		// 0; rows 7 to 11 are the special types, whose single image fills all 16 frames.
		m_animTextures = new CGTexture[ NUM_JEWEL_COLORS+NUM_JEWEL_SPECIAL ][ NUM_FRAME_ANIM_JEWEL ] ;
			
			for ( int i = 0 ; i < NUM_JEWEL_COLORS ; i++ ){
				for(int j=0;j<NUM_FRAME_ANIM_JEWEL;j++){
					m_animTextures[ i ][ j ] = TextureManager.AddTexture( "/gameplay/jewel/jewel_"+ (i+1)+"_"+(j+1)+".png") ;
					if ( m_animTextures[ i ][ j ] == null )
					{
						m_animTextures[ i ][ j ] = m_animTextures[ i ][ 0 ] ;
					}
				}
			}
			for(int j=0;j<NUM_FRAME_ANIM_JEWEL;j++){
				
				m_animTextures[ NUM_JEWEL_COLORS ][ j ] = TextureManager.AddTexture( "/gameplay/jewel/jewel_bomb.png"  ) ;
				m_animTextures[ NUM_JEWEL_COLORS+1 ][ j ] = TextureManager.AddTexture( "/gameplay/jewel/jewel_color.png" ) ;
				m_animTextures[ NUM_JEWEL_COLORS+2 ][ j ] =TextureManager.AddTexture( "/gameplay/jewel/jewel_destroy.png" ) ;
				m_animTextures[ NUM_JEWEL_COLORS+3][ j ] = TextureManager.AddTexture( "/gameplay/jewel/jewel_rand.png" ) ;
				m_animTextures[ NUM_JEWEL_COLORS+4 ][ j ] =  TextureManager.AddTexture( "/gameplay/jewel/jewel_star.png" ) ;
			}
		
	}
	
	public void Init( int nType, float fX, float fY ){
		
		m_fX = fX;
		m_fY = fY;
		
		m_nType = nType;

		// -1000 in both radii marks a jewel that is not rotating; Step and Render test for exactly
		// that value.
		m_fRadiusX = -1000.f;
		m_fRadiusY = -1000.f;
	}

	public void SetTargetY( float fY )
	{
		m_fTargetY = fY;
		// Also stores the jewel in the board grid at the cell from its x and its target y,
		// replacing whatever was there.
		CGEngine.m_Board.m_Board[ GetBoardX() ][ GetBoardY() ] = this;
	}

	public void Step( int nDeltaTimeInMs )
	{
		if ( m_fRadiusX == -1000.f && m_fRadiusY == -1000.f ) 
		{
			// Falls at 750 units per second, e.g. 12 units in a 16 ms step, clamped to stop
			// exactly on the target; a jewel already at or past its target stays put.
			float fAdd = m_fPixelsPerSec * nDeltaTimeInMs / 1000.f;
			if ( m_fY < m_fTargetY ) 
			{
				m_fY += fAdd;
				if ( m_fY >= m_fTargetY ) 
				{
					m_fY = m_fTargetY;
				}
			}
		}
		else
		if ( m_fRadiusX != -1000.f )
		{
			// The x radius is rotated by the board's current angle and added to the rotation
			// centre; vecTmp1 and vecTmp2 are shared scratch vectors overwritten on each call.
			VectorF2 vecTmp1 = VectorF2.vecTmp1;
			vecTmp1.x = m_fRadiusX;
			vecTmp1.y = 0.;
			VectorF2 vecTmp2 = VectorF2.vecTmp2;

			VectorF2.RotateVector( vecTmp1, CGBoard.m_fCurrentRotateAngle, vecTmp2 );

			m_fRotateX = CGBoard.m_fCurrentRotateCenterX + (float)vecTmp2.x;
			m_fRotateY = CGBoard.m_fCurrentRotateCenterY + (float)vecTmp2.y;
		}
		else
		if ( m_fRadiusY != -1000.f )
		{
			VectorF2 vecTmp1 = VectorF2.vecTmp1;
			vecTmp1.x = 0.;
			vecTmp1.y = m_fRadiusY;
			VectorF2 vecTmp2 = VectorF2.vecTmp2;

			VectorF2.RotateVector( vecTmp1, CGBoard.m_fCurrentRotateAngle, vecTmp2 );

			m_fRotateX = CGBoard.m_fCurrentRotateCenterX + (float)vecTmp2.x;
			m_fRotateY = CGBoard.m_fCurrentRotateCenterY + (float)vecTmp2.y;
		}
	}

	public void Render()
	{
		if ( m_nType < eType_Unvisible )
		{
			if ( m_fRadiusX == -1000.f && m_fRadiusY == -1000.f )
			{
				if(IsInBoard()){
					RenderAnimationWhenLvlStarts(this);
				}
     			CGEngineRenderer.RenderJewel( this );
			}
			else
			{
				CGEngineRenderer.RenderRotateJewel( this );
			}
		}
	}

	int GetBoardX()
	{
		// Integer division of truncated values: with a cell size of 64, x 130 gives column 2.
		return ( int )m_fX / ( int )CGBoard.m_fSize;
	}

	int GetBoardY()
	{
		return ( int )m_fTargetY / ( int )CGBoard.m_fSize;
	}

	boolean IsInBoard()
	{
		if ( m_fY < m_fTargetY ) return false;
		return true;
	}
	
	// Randomly starts the idle animation and advances its frame
	public void RenderAnimationWhenLvlStarts( CGJewel j ){
		
		// Playback restarts when a draw from RandSync.nextInt(800) matches this jewel's type;
		// isJewelAnimationPlayed starts true, so the first cycle plays without such a match.
		if (m_nType==RandSync.nextInt(800)){
			isJewelAnimationPlayed=true;
		}
		 // Reaching frame 15 wraps to 0 and stops playback until the next matching draw.
		 if(frameOfAnim>=NUM_FRAME_ANIM_JEWEL-1){
			 frameOfAnim=0;
			 isJewelAnimationPlayed = false;
		 }
		 else{
			// The counter runs whether or not playback is on, and only advances on calls where the
			// millisecond clock reads even.
			if(System.currentTimeMillis()%2==0){
				frameOfAnim++;
			}
		 }
	}

	
}
