/*
 * Keeps a fixed pool of short hit effects of three types, each with a four-frame texture row.
 * NewHit moves an object from the free list m_TmpVector to the active list m_Vector, StepAll
 * advances timers and returns expired hits, and RenderAll draws active ones through
 * CGEngineRenderer.RenderHit. Initialize must run first, since it creates both lists and loads the
 * textures.
 */
package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

import java.util.Vector;

public class CGHit
{
	public static final int		eType_Normal = 0;
	public static final int 	eType_Bomb = 1;
	public static final int 	eType_Freeze = 2;

	public static CGTexture		m_HitTextures[][] = null;

	public float				m_fRealX;
	public float				m_fRealY;

	static Vector				m_TmpVector = null;
	static Vector				m_Vector = null;

	public int					m_nTime = -1;
	public int					m_nFullTime = 500;
	int							m_nType = -1;
	int							m_nCurrentFrame;

	public static void Initialize()
	{
		m_HitTextures = new CGTexture[ 3 ][ 4 ];

		m_HitTextures[ eType_Normal ][ 0 ] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/HIT/bug_hit_1.png" );
		m_HitTextures[ eType_Normal ][ 1 ] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/HIT/bug_hit_2.png" );
		m_HitTextures[ eType_Normal ][ 2 ] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/HIT/bug_hit_3.png" );
		m_HitTextures[ eType_Normal ][ 3 ] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/HIT/bug_hit_4.png" );

		m_HitTextures[ eType_Bomb ][ 0 ] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/HIT/bug_bomb_hit_1.png" );
		m_HitTextures[ eType_Bomb ][ 1 ] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/HIT/bug_bomb_hit_2.png" );
		m_HitTextures[ eType_Bomb ][ 2 ] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/HIT/bug_bomb_hit_3.png" );
		m_HitTextures[ eType_Bomb ][ 3 ] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/HIT/bug_bomb_hit_4.png" );

		m_HitTextures[ eType_Freeze ][ 0 ] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/HIT/bug_freeze_hit_1.png" );
		m_HitTextures[ eType_Freeze ][ 1 ] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/HIT/bug_freeze_hit_2.png" );
		m_HitTextures[ eType_Freeze ][ 2 ] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/HIT/bug_freeze_hit_3.png" );
		m_HitTextures[ eType_Freeze ][ 3 ] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/HIT/bug_freeze_hit_4.png" );
		
		m_TmpVector = new Vector();
		m_Vector = new Vector();

		// Only these 32 objects exist; while all are active NewHit does nothing and the hit is
		// dropped.
		for ( int i = 0 ; i < 32 ; i++ )
		{
			CGHit hit = new CGHit();
			m_TmpVector.addElement( hit );
		}
	}

	public static void Reset()
	{
		int nS = m_Vector.size();
		if ( nS > 0 )
		{
			// Returns every active hit to the free list so later NewHit calls reuse them.
			for ( int i = nS-1 ; i >= 0 ; i-- )
			{
				m_TmpVector.addElement( m_Vector.elementAt( i ) );
			}
			m_Vector.removeAllElements();
		}
	}

	public static void NewHit( int nType, float fX, float fY )
	{
		int nS = m_TmpVector.size(); 
		if ( nS > 0 )
		{
			CGHit hit = ( CGHit )m_TmpVector.elementAt( nS-1 );
			m_TmpVector.removeElementAt( nS-1 );
			hit.Active( nType, fX, fY );
			m_Vector.addElement( hit );
		}
	}

	public static void StepAll( int nDeltaTimeInMs )
	{
		int nS = m_Vector.size(); 

		// Walking from the end lets expired hits be removed by index without skipping the next
		// one.
		for ( int i = nS-1 ; i >= 0 ; i-- )
		{
			CGHit hit = ( CGHit )m_Vector.elementAt( i );
			hit.Step( nDeltaTimeInMs );
			if ( hit.m_nTime < 0 )
			{
				m_Vector.removeElementAt( i );
				m_TmpVector.addElement( hit );
			}
		}
	}

	public static void RenderAll()
	{
		int nS = m_Vector.size(); 

		for ( int i = nS-1 ; i >= 0 ; i-- )
		{
			CGHit hit = ( CGHit )m_Vector.elementAt( i );
			hit.Render();
		}
	}

	public void Init()
	{
		m_nTime = -1;
	}

	public void Active( int nType, float fX, float fY )
	{
		m_nType = nType;
		// Starting at 1 keeps the timer non-negative, which Render and StepAll read as active;
		// each hit lasts 240 ms, replacing the 500 default.
		m_nTime = 1;
		m_nFullTime = 240;
		m_nCurrentFrame = 0;
		m_fRealX = fX;
		m_fRealY = fY;
	}

	public void Disactive()
	{
		m_nTime = -1;
	}

	public void Step( int nDeltaTimeInMs )
	{
		m_nTime += nDeltaTimeInMs;
		// Running past m_nFullTime sets the timer to -1 so StepAll recycles the hit; the frame
		// computed below on that call is never drawn.
		if ( m_nTime > m_nFullTime ) Disactive();

		// Ease-out: frame is (1 - (1 - t)^4) * 4 with t as elapsed over full time, so early frames
		// pass quickly. With 240 ms, 121 ms gives t near 0.5 and frame 3; exactly 240 ms gives 4,
		// which the modulo wraps to 0.
		float fT = m_nTime;
		fT /= m_nFullTime;
		fT = 1.F - fT;
		fT *= fT;
		fT *= fT;
		fT = 1.F -fT;

		m_nCurrentFrame =( int )( fT * 4.F );
		m_nCurrentFrame %= 4;
	}

	public void Render()
	{
		if ( m_nTime >= 0 )
		{
			CGEngineRenderer.RenderHit( this );
		}
	}
}
