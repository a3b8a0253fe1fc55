/*
 * Draws one textured, tinted quad with the fixed-function OpenGL ES pipeline, for particle
 * effects. A caller sets the four corners, UVs and color, then calls PrepareToDisplay, Display and
 * RestoreAfterDisplay in that order. PrepareToDisplay binds the texture and blend mode, Display
 * maps the corners to screen space and draws them, and RestoreAfterDisplay sets the blend mode
 * back. All instances share the static vertex and UV buffers, so each Display call refills them
 * just before its own draw.
 */
package dormerix.particles;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.graphic3d.VectorF3;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGEngineRenderer;
import dormerix.system.OpenGLRenderer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class CGParticlePlanarObject
{
   /**
    * Global switch shared by every instance: when it is 0, all three display methods return at
    * once and nothing is drawn.
    */
   public static int m_nActive  = 1;
   /**
    * Shared by all instances and allocated once, by the first constructor call.
    */
   private static float[] m_Position = null;
   private static float[] m_UV = null;
   private static float[] m_Color = null;
   private static FloatBuffer m_fVertexBuffer = null;
	 private static FloatBuffer m_fTexCoordBuffer = null;
   private static FloatBuffer m_fColorBuffer = null;
   
   protected CGTexture m_pTexture;
   /**
    * Per-corner data, indexed 0 to 3 in triangle-strip order, so corners 0 and 3 are diagonal to
    * each other.
    */
   protected float m_arrX[] = new float[4];
   protected float m_arrY[] = new float[4];
   protected float m_arrZ[] = new float[4];
   protected float m_arrU[] = new float[4];
   protected float m_arrV[] = new float[4];
   protected float m_RGBAColor[] = new float[4];
   protected int m_nBillboard = 0;
   protected int m_nAdditive = 0;
   
   public CGParticlePlanarObject()
   {
     if(m_Position==null)
     {
       m_Position = new float[8];
       // Direct buffer in native byte order with 4 bytes per float, as glVertexPointer needs: 8
       // floats hold 4 corners of 2 coordinates each.
       ByteBuffer vbb = ByteBuffer.allocateDirect(m_Position.length * 4);
       vbb.order(ByteOrder.nativeOrder());
       m_fVertexBuffer = vbb.asFloatBuffer();
     }
     if(m_UV==null)
     {
       m_UV = new float[8];
       ByteBuffer vbb = ByteBuffer.allocateDirect(m_UV.length * 4);
       vbb.order(ByteOrder.nativeOrder());
       m_fTexCoordBuffer = vbb.asFloatBuffer();
     }
     if(m_Color==null)
     {
       // Sized for 4 corners of RGBA.
       m_Color = new float[16];
       ByteBuffer vbb = ByteBuffer.allocateDirect(m_Color.length * 4);
       vbb.order(ByteOrder.nativeOrder());
       m_fColorBuffer = vbb.asFloatBuffer();
     }
   }

   /**
    * Display overwrites these arrays with screen coordinates, so the corners must be set again
    * before every Display call, or the scale and offset are applied twice.
    */
   public void SetPos(int nIndex, float x, float y, float z)
   {
    m_arrX[nIndex]=x;
    m_arrY[nIndex]=y;
    m_arrZ[nIndex]=z;
   }

   // V is flipped to match the texture orientation
   public void SetUV(int nIndex, float u, float v)
   {
    m_arrU[nIndex]=u;
    // Example: v = 0.25 is stored as 0.75.
    m_arrV[nIndex]=1.f-v;
   }

   public void SetColor(float r, float g, float b, float a)
   {
    m_RGBAColor[0] = r;
    m_RGBAColor[1] = g;
    m_RGBAColor[2] = b;
    m_RGBAColor[3] = a;
   }
   public void SetAdditive(int n)
   {
    m_nAdditive = n;
   }

   void SetTexture(CGTexture pT)
   {
    m_pTexture = pT;
   }
   
   /**
    * Keeps only the file name after the last '/' or '\\' and loads it from /Particles/, so
    * "fx\\spark.png" loads "/Particles/spark.png". A name with no separator returns null.
    */
   public CGTexture LoadTexture(String szFileName)
   {
     CGTexture pT = null;
     int nL = szFileName.length();
     for(int i = nL-1; i >= 0; i--)
     {
       if(szFileName.charAt(i) == '/' || szFileName.charAt(i) == '\\')
       {
         //Load the file into the texture object.
         String str = szFileName.substring(i+1);
         pT = TextureManager.CreateFilteredTexture("/Particles/" + str,true);
         return pT;
       }
     }

     return pT;
   }

   public void PrepareToDisplay(CGTexture pTexture,int nAdditive)
   {
     if(m_nActive==0)
      return;

     // Culling is off so the quad is drawn whatever its winding.
     OpenGLRenderer.GL.glDisable(GL10.GL_CULL_FACE);
     
     OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);
     // Identity, because Display already supplies screen coordinates.
     OpenGLRenderer.GL.glLoadIdentity();
     m_pTexture=pTexture;
     if(m_pTexture != null)
     {
       try {
    	   m_pTexture.Activate();
       } catch (Exception e) {
		e.printStackTrace();
       }
     }
     
     m_nAdditive = nAdditive;
     // Any value above 0 selects additive blending (ONE, ONE), which ignores source alpha.
     // Otherwise standard alpha blending is used.
     if(nAdditive>0)
     {
      OpenGLRenderer.GL.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
  	    OpenGLRenderer.GL.glEnable(GL10.GL_BLEND);
     }
     else
     {
	  OpenGLRenderer.GL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	  OpenGLRenderer.GL.glEnable(GL10.GL_BLEND);
    }
   }

   public void Display()
   {
     if(m_nActive==0)
      return;
	 float fR = m_RGBAColor[0];
	 float fG = m_RGBAColor[1];
	 float fB = m_RGBAColor[2];
	 float fA = m_RGBAColor[3];

     // additive blending: premultiply the color by alpha
     if(m_nAdditive > 0)
	 {
	  // Example: (1, 0.5, 0, 0.5) becomes (0.5, 0.25, 0, 1).
	  fR *= fA;
	  fG *= fA;
	  fB *= fA;
	  fA = 1.f;
	 }

     if(m_nBillboard >0)
     {
        float fXX,fYY,fZZ;

        // Centre of the quad, taken from the diagonal corners 0 and 3.
        fXX = 0.5f*(m_arrX[0]+m_arrX[3]);
        fYY = 0.5f*(m_arrY[0]+m_arrY[3]);
        fZZ = 0.5f*(m_arrZ[0]+m_arrZ[3]);

       VectorF3 vIn = VectorF3.g_Vector7;
       int i;
       VectorF3 vOut = VectorF3.g_Vector8;
       for(i=0;i<4;i++)
       {
         vIn.x = m_arrX[i] - fXX;
         vIn.y = m_arrY[i] - fYY;
         vIn.z = m_arrZ[i] - fZZ;
         vOut.x = vIn.x;
         vOut.y = vIn.y;
         vOut.z = vIn.z;
         m_arrX[i] = vOut.x+fXX;
         m_arrY[i] = vOut.y+fYY;
		 // Only X and Y are sent to GL, so Z is cleared.
		 m_arrZ[i] = 0.f;

		 m_arrX[i] = CGEngineRenderer.m_fScreenOffsetX + m_arrX[i]*CGEngine.m_fEngineScale;
         m_arrY[i] = CGEngineRenderer.m_fScreenOffsetY + m_arrY[i]*CGEngine.m_fEngineScale;
       }

      }
      else
      {
	    for(int i=0;i<4;i++)
        {
		 // Maps engine coordinates to pixels in place: screen = offset + value × engine scale.
		 m_arrX[i] = CGEngineRenderer.m_fScreenOffsetX + m_arrX[i]*CGEngine.m_fEngineScale;
         m_arrY[i] = CGEngineRenderer.m_fScreenOffsetY + m_arrY[i]*CGEngine.m_fEngineScale;
        }
      }
    //DISPLAY THE OBJECT
	 m_Position[0] = m_arrX[0];
	 m_Position[1] = m_arrY[0];

	 m_Position[2] = m_arrX[1];
	 m_Position[3] = m_arrY[1];

	 m_Position[4] = m_arrX[2];
	 m_Position[5] = m_arrY[2];

	 m_Position[6] = m_arrX[3];
	 m_Position[7] = m_arrY[3];
	 m_fVertexBuffer.put(m_Position, 0, m_Position.length);
	 ((Buffer) m_fVertexBuffer).position(0);
	 OpenGLRenderer.GL.glVertexPointer(2, GL10.GL_FLOAT, 0, m_fVertexBuffer);
     m_UV[0] = m_arrU[0];
	 m_UV[1] = m_arrV[0];

	 m_UV[2] = m_arrU[1];
	 m_UV[3] = m_arrV[1];

     m_UV[4] = m_arrU[2];
	 m_UV[5] = m_arrV[2];

	 m_UV[6] = m_arrU[3];
	 m_UV[7] = m_arrV[3];
 	 m_fTexCoordBuffer.put(m_UV, 0, m_UV.length);
 	 ((Buffer) m_fTexCoordBuffer).position(0);
     OpenGLRenderer.GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_fTexCoordBuffer);
     OpenGLRenderer.GL.glColor4f(fR, fG, fB, fA);
     // Four vertices as a strip give two triangles, (0,1,2) and (1,2,3).
     OpenGLRenderer.GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
   }

   public void RestoreAfterDisplay()
   {
    if(m_nActive == 0)
     return;
    // Leaves premultiplied-alpha blending on for whatever is drawn next.
    OpenGLRenderer.GL.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
     OpenGLRenderer.GL.glEnable(GL10.GL_BLEND);
   }
   
   public void SetBillboard(int nBillboard)
   {
	      m_nBillboard = nBillboard;
   }
   public int GetBillboard()
   {
	      return m_nBillboard;
   }
}
