/*
 * Draws the gameplay sprites: hit effects, gift score popups, board jewels (still, idly animated
 * or mid-rotation), the selection frame and world objects. Each method turns a position into a
 * screen rectangle by subtracting the camera position (or adding the board origin for board
 * items), multiplying by CGEngine.m_fEngineScale and adding the shared screen offset, then hands
 * that rectangle and its texture coordinates to Graphic2D. The drawn classes call in from their
 * own Render steps, so all share the same offset and scale.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.RandSync;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

public class CGEngineRenderer
{
	/**
	 * Added after scaling to every rectangle drawn here, so changing it shifts all sprites
	 * together without touching world or board coordinates.
	 */
	public static float				m_fScreenOffsetX = 0.F;
	public static float				m_fScreenOffsetY = 0.F;

	public static CGTexture			m_BackGroundTexture = null;
	public static CGTexture			hudBackground = null;

	public static void Init()
	{
		m_BackGroundTexture = TextureManager.CreateFilteredTexture( "/gameplay/bg.png" );
		hudBackground = TextureManager.CreateFilteredTexture( "/menu/bg_bg.png" );
	}

	public static void Render()
	{
	}
	
	/**
	 * Draws a hit as a fixed square reaching 85 world units from its centre in each direction, at
	 * the frame chosen by CGHit.Step; a null slot in the hit texture table draws nothing.
	 */
	public static void RenderHit( final CGHit hit )
	{
		CGTexture texture = CGHit.m_HitTextures[ hit.m_nType ][ hit.m_nCurrentFrame ];
		if ( texture != null )
		{
			float fX, fY;

			float halfSize = 85.F;
			float fViewModeScale = 1.F * CGEngine.m_fEngineScale;

			// Example: a hit at x 300 with the camera at 100, engine scale 0.5 and zero offset
			// gives fX 200 and a screen span from 57.5 to 142.5.
			fX = hit.m_fRealX - CGEngine.m_fCameraPosX;
			fY = hit.m_fRealY - CGEngine.m_fCameraPosY; 

			Graphic2D.DrawRegion( texture, 
								  m_fScreenOffsetX + (fX - halfSize) * fViewModeScale,
								  m_fScreenOffsetY + (fY - halfSize) * fViewModeScale,
								  0.F, 
								  0.F, 
								  m_fScreenOffsetX + (fX + halfSize) * fViewModeScale,
								  m_fScreenOffsetY + (fY + halfSize) * fViewModeScale,
								  1.F, 
								  1.F );
		}
	}
		
	/**
	 * Type 0 reads the gift frame table and every other type the two-second table; the half size
	 * is 96 times the gift's own scale, so scale 0.5 gives a 96-unit-wide square before engine
	 * scaling.
	 */
	public static void RenderGiftScore( final GiftScore gift )
	{
		CGTexture texture = null;
		if(gift.m_nType == 0){
			texture = GiftScore.m_GiftTextures[gift.m_nCurrentFrame];
		}else{
			texture = GiftScore.m_2SecondsTextures[gift.m_nCurrentFrame];
		}
		if ( texture != null )
		{
			float halfSize = 96.F * gift.m_fScale;
			float fViewModeScale = 1.F * CGEngine.m_fEngineScale;
			float fX = gift.m_fCurrentX - CGEngine.m_fCameraPosX;
			float fY = gift.m_fCurrentY - CGEngine.m_fCameraPosY; 

			Graphic2D.DrawRegion( texture, 
								  m_fScreenOffsetX + (fX - halfSize) * fViewModeScale,
								  m_fScreenOffsetY + (fY - halfSize) * fViewModeScale,
								  0.F, 
								  0.F, 
								  m_fScreenOffsetX + (fX + halfSize) * fViewModeScale,
								  m_fScreenOffsetY + (fY + halfSize) * fViewModeScale,
								  1.F, 
								  1.F );
		}
	}
		

	/**
	 * Board-relative with no camera term: the frame starts as one cell centred on fX1, fY1, and a
	 * positive count stretches the right edge (horizontal) or bottom edge (vertical) by that many
	 * cells. A count of zero keeps a single cell and texture 0 in either direction.
	 */
	public static void RenderSelectJewel( float fX1, float fY1, int selectedJewels, boolean bHorizontal)
{
		float fViewModeScale = 1.F * CGEngine.m_fEngineScale;
		float X1 = m_fScreenOffsetX + ( CGBoard.m_fStartX + fX1 - CGBoard.m_fSize / 2.F ) * fViewModeScale;
		float Y1 = m_fScreenOffsetY + (CGBoard.m_fStartY + fY1 - CGBoard.m_fSize / 2.F) * fViewModeScale;
		float X2 = m_fScreenOffsetX + ( CGBoard.m_fStartX + fX1 + CGBoard.m_fSize / 2.F ) * fViewModeScale;
		float Y2 = m_fScreenOffsetY + ( CGBoard.m_fStartY + fY1 + CGBoard.m_fSize / 2.F ) * fViewModeScale;
		
		if (selectedJewels > 0 && bHorizontal == true)
		{
			X2 += CGBoard.m_fSize * selectedJewels * fViewModeScale;
		}else if (selectedJewels > 0 && bHorizontal == false)
		{
			// Example: two jewels selected vertically extend the bottom by two cell sizes and pick
			// texture 9.
			Y2 += CGBoard.m_fSize * selectedJewels * fViewModeScale;
			// vertical selection textures follow the horizontal ones
			selectedJewels += 7;
		}
		// Render selection frame
		 try
		 {
			// An index outside CGBoard.m_arrSelectTexture throws here; the exception is printed
			// and the frame is simply not drawn this call.
			Graphic2D.DrawRotatedRegion( CGBoard.m_arrSelectTexture[selectedJewels ], X1, Y1, 0.F, 0.F, X2, Y2, 1.F, 1.F, 0.F );
		 }
		 catch ( final Exception e )
		 {
			 e.printStackTrace();
		 }		 
	}
	
	/**
	 * Jewels are placed from CGBoard's start corner rather than the camera, as one cell centred on
	 * the jewel. Types 0 up to NUM_JEWEL_SPECIAL+7 (12 now, the row count CGJewel.Initialize
	 * loads) are drawn; others, such as type 100 (eType_Unvisible), draw nothing.
	 */
	public static void RenderJewel( CGJewel j )
	{
		float fViewModeScale = 1.F * CGEngine.m_fEngineScale;

		 if ((j.m_nType>=0) && (j.m_nType<CGJewel.NUM_JEWEL_SPECIAL+7))
		 {
   		 
		 	// Same rectangle either way; only the frame differs, the current one while playing and
		 	// frame 0 otherwise.
		 	if(j.isJewelAnimationPlayed){  // Draw jewel animation frame
		 		CGTexture texture = CGJewel.m_animTextures[j.m_nType][j.frameOfAnim];
		 		Graphic2D.DrawRegion( texture, 
						 m_fScreenOffsetX + ( CGBoard.m_fStartX + j.m_fX - CGBoard.m_fSize / 2.F ) * fViewModeScale,
						 m_fScreenOffsetY + (CGBoard.m_fStartY + j.m_fY - CGBoard.m_fSize / 2.F) * fViewModeScale,
						 0.F, 
						 0.F, 
						 m_fScreenOffsetX + ( CGBoard.m_fStartX + j.m_fX + CGBoard.m_fSize / 2.F ) * fViewModeScale,
						 m_fScreenOffsetY + (CGBoard.m_fStartY + j.m_fY + CGBoard.m_fSize / 2.F) * fViewModeScale,
						 1.F, 
						 1.F );
		   }
		 	 else{ 
		 		CGTexture texture = CGJewel.m_animTextures[j.m_nType][0];
		 		Graphic2D.DrawRegion( texture, 
						 m_fScreenOffsetX + ( CGBoard.m_fStartX + j.m_fX - CGBoard.m_fSize / 2.F ) * fViewModeScale,
						 m_fScreenOffsetY + (CGBoard.m_fStartY + j.m_fY - CGBoard.m_fSize / 2.F) * fViewModeScale,
						 0.F, 
						 0.F, 
						 m_fScreenOffsetX + ( CGBoard.m_fStartX + j.m_fX + CGBoard.m_fSize / 2.F ) * fViewModeScale,
						 m_fScreenOffsetY + (CGBoard.m_fStartY + j.m_fY + CGBoard.m_fSize / 2.F) * fViewModeScale,
						 1.F, 
						 1.F );
		 	 }
		 }
	}
	
	/**
	 * Advances the given jewel's frame on every call, restarts playback when a draw from
	 * RandSync.nextInt(1000) equals its type, and wraps to frame 0 with playback cleared after the
	 * last frame.
	 */
	public static void RenderAnimationWhenLvlStarts( CGJewel j ){
		if (j.m_nType==RandSync.nextInt(1000)){
			j.isJewelAnimationPlayed=true;
		}
		 if(j.frameOfAnim>=CGJewel.NUM_FRAME_ANIM_JEWEL-1){
			 j.frameOfAnim=0;
			 j.isJewelAnimationPlayed = false;
		 }
		 else{
			 j.frameOfAnim++;
		 }
	}

	/**
	 * Draws a rotating jewel at the position CGJewel.Step placed around the rotation centre,
	 * always frame 0, turned by CGBoard.m_fCurrentRotateAngle so it spins with the group.
	 */
	public static void RenderRotateJewel(CGJewel j)
	{
		float jewelSize =CGBoard.m_fSize;
		float halfJewelSize = jewelSize / 2.F;
		float fViewModeScale = 1.f * CGEngine.m_fEngineScale;
		
		CGTexture texture = CGJewel.m_animTextures[j.m_nType][0];
		
		Graphic2D.DrawRegion( texture, 
							  m_fScreenOffsetX + (CGBoard.m_fStartX + j.m_fRotateX - halfJewelSize) * fViewModeScale,
							  m_fScreenOffsetY + (CGBoard.m_fStartY + j.m_fRotateY - halfJewelSize) * fViewModeScale,
							  0.F, 
							  0.F, 
							  m_fScreenOffsetX + (CGBoard.m_fStartX + j.m_fRotateX + halfJewelSize) * fViewModeScale,
							  m_fScreenOffsetY + (CGBoard.m_fStartY + j.m_fRotateY + halfJewelSize) * fViewModeScale,
							  1.F, 
							  1.F, 
							  CGBoard.m_fCurrentRotateAngle);
	}
	
	/**
	 * The texture comes from the engine view mode and a null one draws nothing; the rectangle
	 * spans m_fW by m_fH from the object's top-left corner, unlike the centred sprites above.
	 */
	public static void RenderWorldObject( WorldObject w )
	{
		CGTexture texture = w.m_Texture[ CGEngine.m_nViewMode ];
			if ( texture != null )
			{
				float fX, fY;

				float fViewModeScale = 1.F * CGEngine.m_fEngineScale;
		
				fX = w.m_fX - CGEngine.m_fCameraPosX;
				fY = w.m_fY - CGEngine.m_fCameraPosY;

				// The four checks below return once the rectangle lies wholly off screen on any
				// side; with an 800-wide screen a left edge landing at 810 is skipped, while an
				// object straddling 0 is still drawn.
				float fTempX = m_fScreenOffsetX + fX * fViewModeScale;

				if ( fTempX > ( float )ApplicationData.screenWidth )
				{
					return;
				}

				fTempX = m_fScreenOffsetX + ( fX + w.m_fW ) * fViewModeScale;
				if ( fTempX < 0 )
				{
					return;
				}

				fTempX = m_fScreenOffsetY + fY * fViewModeScale;
				if ( fTempX > ( float )ApplicationData.screenHeight )
				{
					return;
				}

				fTempX = m_fScreenOffsetY + ( fY + w.m_fH ) * fViewModeScale;
				if ( fTempX < 0 )
				{
					return;
				}

				// m_nMirror picks texture mirroring by swapping UV corners: 1 flips horizontally, 2
				// vertically, 3 both, anything else draws unflipped.
				if ( w.m_nAnimSize <= 1 )
				{
					if ( w.m_nMirror == 1 )
					{
						Graphic2D.DrawRegion( texture, 
											  m_fScreenOffsetX + fX * fViewModeScale,
											  m_fScreenOffsetY + fY * fViewModeScale,
											  1.F, 
											  0.F, 
											  m_fScreenOffsetX + ( fX + w.m_fW ) * fViewModeScale,
											  m_fScreenOffsetY + ( fY + w.m_fH ) * fViewModeScale,
											  0.F, 
											  1.F );
					}
					else if ( w.m_nMirror == 2 )
					{
						Graphic2D.DrawRegion( texture, 
							  m_fScreenOffsetX + fX * fViewModeScale,
							  m_fScreenOffsetY + fY * fViewModeScale,
							  0.F, 
							  1.F, 
							  m_fScreenOffsetX + ( fX + w.m_fW ) * fViewModeScale,
							  m_fScreenOffsetY + ( fY + w.m_fH ) * fViewModeScale,
							  1.F, 
							  0.F );
					}
					else 
						if ( w.m_nMirror == 3 )
					{
						Graphic2D.DrawRegion( texture, 
								  m_fScreenOffsetX + fX * fViewModeScale,
								  m_fScreenOffsetY + fY * fViewModeScale,
								  1.F, 
								  1.F, 
								  m_fScreenOffsetX + ( fX + w.m_fW ) * CGEngine.m_fEngineScale,
								  m_fScreenOffsetY + ( fY + w.m_fH ) * CGEngine.m_fEngineScale,
								  0.F, 
								  0.F );
					}
					else
					{	
						Graphic2D.DrawRegion( texture, 
											  m_fScreenOffsetX + fX * fViewModeScale,
											  m_fScreenOffsetY + fY * fViewModeScale,
											  0.F, 
											  0.F, 
											  m_fScreenOffsetX + ( fX + w.m_fW ) * fViewModeScale,
											  m_fScreenOffsetY + ( fY + w.m_fH ) * fViewModeScale,
											  1.F, 
											  1.F );
					}
				}
				else
				{
					// Defaults cover the whole texture; a sprite sheet instead splits the frame
					// index into a cell of an m_nAnimGridX by m_nAnimGridY grid, read row by row.
					float fU1 = 0.f, fV1 = 0.f, fU2 = 1.f, fV2 = 1.f;

					if ( w.m_nAnimSize > 1 )
					{
						int nOrderX = 0, nOrderY = 0;
						
						int nOrder = w.m_nCurrentFrame;
						// Example: a 4 by 2 grid at frame 5 gives column 1, row 1, so U runs 0.25
						// to 0.5 and V 0.5 to 1.0.
						nOrderX = nOrder % w.m_nAnimGridX;
						nOrderY = nOrder / w.m_nAnimGridX;
	
						fU1 = ( float )nOrderX / ( float )w.m_nAnimGridX;
						fV1 = ( float )nOrderY / ( float )w.m_nAnimGridY;
						fU2 = fU1 + 1.0f / ( float )w.m_nAnimGridX;
						fV2 = fV1 + 1.0f / ( float )w.m_nAnimGridY;
					}
					
					// Mirroring swaps the cell's own U or V bounds, so a flipped frame stays
					// inside its grid cell.
					if ( w.m_nMirror == 1 )
					{
						Graphic2D.DrawRegion( texture, 
											  m_fScreenOffsetX + fX * fViewModeScale,
											  m_fScreenOffsetY + fY * fViewModeScale,
											  fU2, 
											  fV1, 
											  m_fScreenOffsetX + ( fX + w.m_fW ) * fViewModeScale,
											  m_fScreenOffsetY + ( fY + w.m_fH ) * fViewModeScale,
											  fU1, 
											  fV2 );
					}
					else if ( w.m_nMirror == 2 )
					{
						Graphic2D.DrawRegion( texture, 
							  m_fScreenOffsetX + fX * fViewModeScale,
							  m_fScreenOffsetY + fY * fViewModeScale,
							  fU1, 
							  fV2, 
							  m_fScreenOffsetX + ( fX + w.m_fW ) * fViewModeScale,
							  m_fScreenOffsetY + ( fY + w.m_fH ) * fViewModeScale,
							  fU2, 
							  fV1 );
					}
					else if ( w.m_nMirror == 3 )
					{
						Graphic2D.DrawRegion( texture, 
								  m_fScreenOffsetX + fX * fViewModeScale,
								  m_fScreenOffsetY + fY * fViewModeScale,
								  fU2, 
								  fV2, 
								  m_fScreenOffsetX + ( fX + w.m_fW ) * fViewModeScale,
								  m_fScreenOffsetY + ( fY + w.m_fH ) * fViewModeScale,
								  fU1, 
								  fV1 );
					}
					else
					{	
						Graphic2D.DrawRegion( texture, 
											  m_fScreenOffsetX + fX * fViewModeScale,
											  m_fScreenOffsetY + fY * fViewModeScale,
											  fU1, 
											  fV1, 
											  m_fScreenOffsetX + ( fX + w.m_fW ) * fViewModeScale,
											  m_fScreenOffsetY + ( fY + w.m_fH ) * fViewModeScale,
											  fU2, 
											  fV2 );
					}
				}
			}
		}
	}
