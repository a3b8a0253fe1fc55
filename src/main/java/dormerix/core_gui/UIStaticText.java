/*
 * A UI control that draws an optional texture, which may be a sprite-sheet animation, with text on
 * top, either as one aligned string or as wrapped lines that can scroll vertically. setText wraps
 * the text into m_szLines and sets m_nLines, then isScrollersNeeded recomputes m_fLinesHeight,
 * which Scroll, update and isScrollMax use to bound m_fMultiLineOffset. draw takes one of three
 * paths: a single line, several lines that fit and are centred as a block, or several lines that
 * overflow and are shifted by the scroll offset. When the control is interactive, checkTouch
 * records the vertical drag distance and update subtracts it from the offset. Fonts are shared
 * through ApplicationData, so every path sets the font size temporarily and puts it back
 * afterwards.
 */
package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Log;
import dormerix.core.Utils;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

import java.io.DataInputStream;
import java.util.Vector;

public class UIStaticText extends UIControll 
{
	public UIStaticText()
	{
		m_nType			= eControllType_StaticText;
	}
	
	public UIStaticText(int x,int y,int nWidth,int nHeight,int id)
	{
		super(x, y, nWidth, nHeight, id);
		m_nType			= eControllType_StaticText;
	}
	/**
	 *@param x
	 *@param y	 
	 *@param nWidth
	 *@param nHeight
	 *@param sCGTexture - CGTexture texture of the control
	 *@param id - Control id
	 */	
	public UIStaticText( int x, int y, int nWidth, int nHeight, CGTexture sCGTexture, int id )
	{
		m_nType			= eControllType_StaticText;
		controllID  =  id;
		top      =  y;
        left     =	x;
        width    =	nWidth;
        height   =	nHeight;
		texture = sCGTexture;
		isSelected = false;
		isVisible  = true;
		isActive   = true;
	}
	
	/**
	 * Loads the texture from a path through TextureManager, and unlike the CGTexture constructor
	 * also clears isChecked.
	 */
	public UIStaticText( int x, int y, int nWidth, int nHeight, String sTexture, int id )
	{
		m_nType			= eControllType_StaticText;
		texture 	= TextureManager.CreateFilteredTexture(sTexture);
		top      	= 	y;
        left     	= 	x;
        width    	= 	nWidth;
        height   	= 	nHeight;	
		controllID  =  	id;
        isSelected  =   false;
		isChecked   =   false;
		isVisible  	=   true;
		isActive   	=   true;
	}
	
	public void 		Scroll( float scrollOffset )
	{
		m_fMultiLineOffset += scrollOffset;
		
		if ( scrollOffset < 0.0f && m_fMultiLineOffset < 0.0f )
		{
			m_fMultiLineOffset = 0.0f;
		}
		else 
		if ( scrollOffset > 0.0f && m_fMultiLineOffset > m_fLinesHeight - height )
		{
			m_fMultiLineOffset = m_fLinesHeight - height;
		}
	}
	
	public void 		SetClipping( boolean bValue )
	{
		m_bClipping = bValue;
	}
	
	/**
	 * If all four components are 255, draw uses plain RenderString; any other value makes it set
	 * the font colour and call RenderStringColor instead.
	 */
	public void			SetColor( int r, int g, int b, int a) 
	{
		m_nR = r;
		m_nG = g;
		m_nB = b;
		m_nA = a;
	}
	
	public void	 		SetFontID( int nFontID )
	{
		m_nFontID = nFontID;
	}
	
	/**
	 * Gates both the touch handling in checkTouch and the drag scrolling in update.
	 */
	public void 		SetInteractive( boolean bValue )
	{
		m_bInteractive = bValue;
	}
	
	public boolean 		GetInteractive()
	{
		return m_bInteractive;
	}

	/**
	 * Appends a line without wrapping. On a fresh control m_nLines starts at 1, so the first
	 * addText gives m_nLines 2 with one stored line, and the multi-line path then centres as if
	 * there were two lines.
	 */
	public void 		addText( String sTextToAdd )
	{
		m_szLines.addElement( sTextToAdd );
		m_nLines++;
		
		isScrollersNeeded(); 
	}		
	
	public void 		automateScroll( float fAutomateSpeed )
	{
		m_fMultiLineOffset += fAutomateSpeed;
		
		if ( m_fMultiLineOffset > m_fLinesHeight )
		{
			m_fMultiLineOffset = -height;
		}
	}

	/**
	 * The hit test includes the edges. The drag delta is only taken once an earlier touch y of
	 * zero or more has been stored; the first touch only records its y.
	 */
	@Override
	public boolean      checkTouch(int x, int y) 
	{
		boolean bReturn = false;
		if ( m_bInteractive ) 
		{
			if (isVisible && isActive)
			{
				if (x >= left && x <= left + width) 
				{
					if (y >= top && y <= top + height) 
					{
						m_fTouchWidthPercent   		= (x - left) / (width);
						
						if ( m_nLastTouchY >= 0 )
						{
							m_fTouchDY = y - m_nLastTouchY;
						}
						
						m_nLastTouchY				= y;
						
						bReturn                 		= true;
					}
				}
			}
		}
		
		return bReturn;	
 	}
	
	/**
	 * While the owning screen animates in, idle or out, the position comes from the control's
	 * translate tracks, one sample per 33.33 ms. For example, 100 ms into the in-animation gives
	 * sample 3.
	 */
	@Override
	public void 		draw() 
	{	
		if ( isVisible ) 
		{	
			//update infos for ui
			if(m_AnimationTranslateX != null && ownScreen.m_nCurrentAnimation == UIScreen.eAnimation_In)
			{
				int n = (int)(ownScreen.m_nCurrentAnimationTime / 33.33f);
				
				left = m_AnimationTranslateX[ownScreen.m_nCurrentAnimation].m_arrValues[n];
				top  = m_AnimationTranslateY[ownScreen.m_nCurrentAnimation].m_arrValues[n];
			}
			else
			if(m_AnimationTranslateX != null && ownScreen.m_nCurrentAnimation == UIScreen.eAnimation_Idle)
			{
				// The idle track loops. Example: last key at 1000 ms gives n = 31 samples, so 1500
				// ms maps to sample 45 % 31 = 14.
				int n = (int)(m_AnimationTranslateX[ownScreen.m_nCurrentAnimation].m_nLastKeyTimeInMs / 33.33f) + 1;
				int i = (int)(ownScreen.m_nCurrentAnimationTime / 33.33f)%n;
				
				left = m_AnimationTranslateX[ownScreen.m_nCurrentAnimation].m_arrValues[i];
				top  = m_AnimationTranslateY[ownScreen.m_nCurrentAnimation].m_arrValues[i];
			}	
			
			if(m_AnimationTranslateX != null && ownScreen.m_nCurrentAnimation == UIScreen.eAnimation_Out)
			{
				int n = (int)(ownScreen.m_nCurrentAnimationTime / 33.33f);
				
				left = m_AnimationTranslateX[ownScreen.m_nCurrentAnimation].m_arrValues[n];
				top = m_AnimationTranslateY[ownScreen.m_nCurrentAnimation].m_arrValues[n];
			}
			
			if (texture != null) 
			{			
				// With more than one frame the texture is treated as a grid of cells, and the
				// current frame picks one cell. Example: a 4x2 grid and frame 5 give u=1, v=1,
				// which is UV (0.25, 0.5) to (0.5, 1.0).
				if(animData.m_nSize > 1)
				{
					//animation
					int    u = m_nCurrentAnimationFrame % animData.m_nGridSizeX;
					int    v = m_nCurrentAnimationFrame / animData.m_nGridSizeX;
						
					float _u = (u) / (float)(animData.m_nGridSizeX);
					float _v = (v) / (float)(animData.m_nGridSizeY);
					
					float _u2 = _u + (1.0f / (float)animData.m_nGridSizeX);
					float _v2 = _v + (1.0f / (float)animData.m_nGridSizeY);
					
					Graphic2D.DrawRegion(texture,ownScreen.m_fScreenOffsetX + left * UIScreen.m_fScreenScale, ownScreen.m_fScreenOffsetY + top * UIScreen.m_fScreenScale,_u,_v, ownScreen.m_fScreenOffsetX + (left+width) * UIScreen.m_fScreenScale, ownScreen.m_fScreenOffsetY + (top+height) * UIScreen.m_fScreenScale,_u2, _v2);
				}
				else
				{
					Graphic2D.DrawRegion(texture,ownScreen.m_fScreenOffsetX + left * UIScreen.m_fScreenScale,  ownScreen.m_fScreenOffsetY + top * UIScreen.m_fScreenScale,0.0f,0.0f,ownScreen.m_fScreenOffsetX + (left+width) * UIScreen.m_fScreenScale, ownScreen.m_fScreenOffsetY + (top+height) * UIScreen.m_fScreenScale,1.0f, 1.0f);
				}
			}
			
			// The single-line path draws m_szText and not m_szLines. Bits 4 and 8 anchor it left
			// or right, bits 0x10 and 0x20 top or bottom, and it is centred otherwise.
			if ( m_nLines == 1 )
			{
				float fX = left + width / 2f; if ( (m_nAlignment & 4) > 0 ) { fX = left; } if ( (m_nAlignment & 8) > 0 ) { fX = left + width; }
				float fY = top + height / 2f; if ( (m_nAlignment & 0x10) > 0 ) { fY = top; } if ( (m_nAlignment & 0x20) > 0 ) { fY = top + height; }
				float fLastFontSize = ApplicationData.getFontByID(m_nFontID).GetSize();
				ApplicationData.getFontByID(m_nFontID).SetSize(m_fFontSize);
				
				if ( m_nR == 255 && m_nG == 255 && m_nB == 255 && m_nA == 255 )
				{
					ApplicationData.getFontByID(m_nFontID).RenderString(m_szText,fX,fY,m_nAlignment);
				}
				else
				{
					ApplicationData.getFontByID(m_nFontID).SetColor(m_nR, m_nG, m_nB, m_nA );
					ApplicationData.getFontByID(m_nFontID).RenderStringColor(m_szText,fX,fY,m_nAlignment);
				}
				
				ApplicationData.getFontByID(m_nFontID).SetSize(fLastFontSize);
			}
			else
			if ( isScrollersNeeded() == false )
			{
				// Saves the current clip so it can be restored after the optional clip to the
				// control's scaled screen rectangle.
				int clipX = Graphic2D.GetClipX();					int clipY = Graphic2D.GetClipY();
				int clipW = Graphic2D.GetClipWidth();				int clipH = Graphic2D.GetClipHeight();
				
				if ( m_bClipping == true )
				{
					Graphic2D.SetClip( (int)( ownScreen.m_fScreenOffsetX + left * UIScreen.m_fScreenScale ), 
										(int)( ownScreen.m_fScreenOffsetY + top * UIScreen.m_fScreenScale ),
										(int)( width * UIScreen.m_fScreenScale ),
									    (int)( height * UIScreen.m_fScreenScale ) );
				}
				
				float fLastFontSize = ApplicationData.getFontByID(m_nFontID).GetSize();
				ApplicationData.getFontByID(m_nFontID).SetSize(m_fFontSize);
				
				int nAlignment = m_nAlignment;
				// Centres the block vertically using m_nLines. Example: top 100, height 200, 4
				// lines of height 30 gives fY = 200 - 60 = 140, so the lines sit at 140, 170, 200
				// and 230.
				float fY = top + height / 2f - m_nLines * ApplicationData.getFontByID(m_nFontID).GetHeight() / 2f; 
				
				// For wrapped lines, bit 1 centres horizontally and bit 8 right-aligns; otherwise
				// the lines start at the left edge.
				float fX = left; if ( ( m_nAlignment & 1 ) != 0 ) { fX += width / 2f; } else if ( ( m_nAlignment & 8 ) != 0 ) { fX += width; }
			
				if ( m_nR == 255 && m_nG == 255 && m_nB == 255 && m_nA == 255 )
				{	
					for ( int i = 0 ; i < m_szLines.size() ; i++ )
					{
						ApplicationData.getFontByID(m_nFontID).RenderString(m_szLines.elementAt(i),fX,i * ApplicationData.getFontByID(m_nFontID).GetHeight() + fY,nAlignment);
					}
				}
				else
				{
					ApplicationData.getFontByID(m_nFontID).SetColor(m_nR, m_nG, m_nB, m_nA );
					
					for ( int i = 0 ; i < m_szLines.size() ; i++ )
					{
						ApplicationData.getFontByID(m_nFontID).RenderStringColor(m_szLines.elementAt(i),fX,i * ApplicationData.getFontByID(m_nFontID).GetHeight() + fY,nAlignment);
					}
				}
				
				ApplicationData.getFontByID(m_nFontID).SetSize(fLastFontSize);
				
				Graphic2D.SetClip(clipX, clipY, clipW, clipH);
			}
			else 
			{
				int clipX = Graphic2D.GetClipX();					int clipY = Graphic2D.GetClipY();
				int clipW = Graphic2D.GetClipWidth();				int clipH = Graphic2D.GetClipHeight();
				
				if ( m_bClipping == true )
				{
					Graphic2D.SetClip( (int)( ownScreen.m_fScreenOffsetX + left * UIScreen.m_fScreenScale ), 
										(int)( ownScreen.m_fScreenOffsetY + top * UIScreen.m_fScreenScale ),
										(int)( width * UIScreen.m_fScreenScale ),
									    (int)( height * UIScreen.m_fScreenScale ) );
				}
				
				float fLastFontSize = ApplicationData.getFontByID(m_nFontID).GetSize();
				ApplicationData.getFontByID(m_nFontID).SetSize(m_fFontSize);
				
				int nAlignment = m_nAlignment;
				// When the lines overflow, the first line starts at the top, moved up by the
				// scroll offset, so a larger offset shows later lines.
				float fY = top - m_fMultiLineOffset;
				float fX = left; if ( ( m_nAlignment & 1 ) != 0 ) { fX += width / 2f; } else if ( ( m_nAlignment & 8 ) != 0 ) { fX += width; }
				
				if ( m_nR == 255 && m_nG == 255 && m_nB == 255 && m_nA == 255 )
				{	
					for ( int i = 0 ; i < m_szLines.size() ; i++ )
					{
						ApplicationData.getFontByID(m_nFontID).RenderString(m_szLines.elementAt(i),fX,i * ApplicationData.getFontByID(m_nFontID).GetHeight() + fY,nAlignment);
					}
				}
				else
				{
					ApplicationData.getFontByID(m_nFontID).SetColor(m_nR, m_nG, m_nB, m_nA );
					
					for ( int i = 0 ; i < m_szLines.size() ; i++ )
					{
						ApplicationData.getFontByID(m_nFontID).RenderStringColor(m_szLines.elementAt(i),fX,i * ApplicationData.getFontByID(m_nFontID).GetHeight() + fY,nAlignment);
					}
				}
				
				ApplicationData.getFontByID(m_nFontID).SetSize(fLastFontSize);
				
				Graphic2D.SetClip(clipX, clipY, clipW, clipH);
			}
		}
	}

	public AnimationData getAnimationData()
	{
		return animData;
	}
	
	public boolean 		isScrollMax() 
	{
		if ( m_fMultiLineOffset >= m_fLinesHeight - height ) { return true; }
		return false;
	}
	
	public boolean 		isScrollMin() 
	{
		if ( m_fMultiLineOffset <= 0 ) { return true; }
		return false;
	}
	
	/**
	 * Works out the total height of the lines at the control's own font size, restoring the shared
	 * font size in both branches. It is also called for this side effect, keeping m_fLinesHeight
	 * current after text or font changes. With m_nLines equal to 1 it leaves m_fLinesHeight
	 * untouched.
	 */
	public boolean 		isScrollersNeeded()
	{
		boolean bReturn = false;
		
		if ( m_nLines != 1 )
		{
			float fLastFontSize = ApplicationData.getFontByID(m_nFontID).GetSize();
			ApplicationData.getFontByID(m_nFontID).SetSize(m_fFontSize);
			
			m_fLinesHeight = m_szLines.size() * ApplicationData.getFontByID(m_nFontID).GetHeight() ;

			if ( m_fLinesHeight > height )
			{
				ApplicationData.getFontByID(m_nFontID).SetSize(fLastFontSize);
				bReturn = true;
			}
			else
			{
				ApplicationData.getFontByID(m_nFontID).SetSize(fLastFontSize);
			}
		}
		
		return bReturn;
	}
	
	/**
	 * Reads fields in a fixed order: id as an int, four floats cut to int for left, top, width and
	 * height, an image name, four animation ints, two alignment codes, the text, then the
	 * animation tracks. Any exception logs and returns false, and fields read before the failure
	 * keep their new values.
	 */
	@Override
	public boolean 		loadFrom(DataInputStream dataStream) 
	{
		boolean bReturn = true;
		
		try 
		{	
			controllID 	  =  dataStream.readInt();
			
			left		  =  (int)dataStream.readFloat();
            top		 	  =  (int)dataStream.readFloat();
            width		  = (int)dataStream.readFloat();
            height		  = (int)dataStream.readFloat();
			
			String sImage = Utils.importString(dataStream);
			// An empty name leaves the texture as it was; any other name is loaded from under
			// "/menu/".
			if(sImage.length() > 0)
			{
				texture = TextureManager.CreateFilteredTexture("/menu/"+sImage);
			}	
			
			animData.m_nSize	      = dataStream.readInt();
			animData.m_nGridSizeX	  = dataStream.readInt();
			animData.m_nGridSizeY	  = dataStream.readInt();
			animData.m_nFrameTime	  = dataStream.readInt();
			
			int nTextAlignH = dataStream.readInt();
			int nTextAlignV = dataStream.readInt();
			
			// Horizontal code 1 maps to bit 4, code 2 to bit 1 and anything else to bit 8.
			// Vertical code 1 maps to 0x10, code 2 to bit 2 and anything else to 0x20.
			m_nAlignment = 0;
			if ( nTextAlignH == 1 ) { m_nAlignment |= 4; }
			else if ( nTextAlignH == 2 ) { m_nAlignment |= 1; }
			else { m_nAlignment |= 8; }
	
			
			if ( nTextAlignV == 1 ) { m_nAlignment |= 0x10; }
			else if ( nTextAlignV == 2 ) { m_nAlignment |= 2; }
			else { m_nAlignment |= 0x20; }
			
			m_szText = Utils.importString(dataStream);
							
			loadAnimations( dataStream );
		} 
		catch( Exception e ) 
		{
			Log.DEBUG_LOG( 16 , "UIImage loading error!!!" );
			bReturn = false;
		}
		
		return bReturn;
	}

	public void 		setAlignment( int nAlignment )
	{
		m_nAlignment = nAlignment;
	}
	
	/**
	 * Changing the size does not re-wrap lines that already exist; it only recomputes their total
	 * height.
	 */
	public void 		setFontSize( float fSize )
	{
		m_fFontSize = fSize;
		
		isScrollersNeeded(); //force scrollers build (because of font resize...)
	}
	
	public void 		setMultiLineScrollPos( float fValue )
	{
		m_fMultiLineOffset = fValue;
	}

	public void 		setText( String text ) 
	{
		m_szLines.clear();
		m_szText = text;
		
		// The lines are wrapped to the control width using the current font id and size, so set
		// those before calling setText.
		m_nLines = Utils.getEncodedTextLines( m_nFontID, m_szText, m_szLines, m_fFontSize, width );
		
		isScrollersNeeded(); //force scrollers build
	}

	public void 		setTexture( CGTexture texture ) 
	{
		this.texture = texture;
	}
	
	public void 		setTexture( String sTexture )
	{
		this.texture = TextureManager.CreateFilteredTexture(sTexture);
	}

	@Override
	public void 		update( int ticks ) 
	{
		if ( isVisible ) 
		{
			// The frame is lifetime / frame time, wrapped by the frame count, and both must be
			// non-zero. Example: frame time 100, 8 frames, lifetime 1250 gives 12 % 8 = frame 4.
			m_nCurrentAnimationFrame = 0;
			m_nLifeTime				 += ticks;
			m_nCurrentAnimationFrame = m_nLifeTime / animData.m_nFrameTime;
			m_nCurrentAnimationFrame = m_nCurrentAnimationFrame % animData.m_nSize;
			
			if ( m_bInteractive == true )
			{
				// Dragging down (positive delta) lowers the offset and moves the text down,
				// clamped to 0 and to the line height minus the control height.
				m_fMultiLineOffset -= m_fTouchDY;
				
				if ( m_fMultiLineOffset < 0.0f )
				{
					m_fMultiLineOffset = 0.0f;
				}
				else
				if ( m_fMultiLineOffset >= m_fLinesHeight - height )
				{
					m_fMultiLineOffset = m_fLinesHeight - height;
				}
			}
		}
	}
	
	/**
	 * When null, draw skips the background and draws only text.
	 */
	protected CGTexture texture	=	null;
	
	/**
	 * Filled by loadFrom; a size above 1 switches draw to sprite-sheet cells.
	 */
	protected AnimationData animData = new AnimationData();

	protected String m_szText 					= new String( "" ); // text to draw ...
	/**
	 * 3 sets bits 1 and 2.
	 */
	protected int    m_nAlignment				= 3; 				// centered
	protected int	 m_nCurrentAnimationFrame	= 0;				// current animation frame
	protected float  m_fFontSize				= 30.0f;			// font size ...
	protected Vector<String> 	m_szLines		= new Vector<>();	// lines	
	/**
	 * A value of 1 selects the single-line path in draw; any other value draws m_szLines.
	 */
	protected int    m_nLines					= 1;				// how many lines do we have
	protected float	 m_fLinesHeight				= 0.0f;				// total height of all lines
	/**
	 * Scroll position in layout units, taken away from top when drawing overflowing lines.
	 */
	protected float  m_fMultiLineOffset			= 0.0f;
	protected int 	 m_nFontID					= 0;				// font id ...
	protected int 	 m_nR 						= 255;
	protected int 	 m_nG 						= 255;
	protected int 	 m_nB 						= 255;
	protected int 	 m_nA 						= 255;
	protected boolean m_bClipping				= false;			// enable/disable clipping
	protected boolean m_bInteractive			= false;			// if this is interactive we can do scrolling ...
	
}
