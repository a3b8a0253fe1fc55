/*
 * Holds the tunable parameters of one particle kind and precomputes the values that never change
 * over its life. Load fills every field from a stream in a fixed binary order. Bezier then
 * prepares the 26 curves: each of the 13 secondary curves whose enable byte is 0 is overwritten
 * with its primary partner, every curve runs its own Bezier step, and CheckConst caches the
 * results of constant curves scaled by the per-axis multipliers. A cached field holds
 * F32_UNDEFINED when its curve is not constant, so readers test for that sentinel first.
 * Everything is public, so changing curves or multipliers directly needs another Bezier or
 * CheckConst call before the caches agree again.
 */
package dormerix.particles;

import dormerix.core.CGDIS;

import java.io.DataInputStream;
import java.io.IOException;

public class CGParticleParams     
{
    /**
     * Sentinel stored in every m_fConst field whose curve is not constant; CheckConst resets each
     * field to it before testing, so a value left from an earlier call never survives.
     */
    public  static final int F32_UNDEFINED = -16384;

    /**
     * Indices into m_Curve; the first 13 (0 to 12) are the primary curves, with X, Y, Z for
     * trajectory, rotation and scale and R, G, B, A for color.
     */
    public  static final int eCurveTrajectoryX               = 0;   
    public  static final int eCurveTrajectoryY               = 1;   
    public  static final int eCurveTrajectoryZ               = 2;   
    public  static final int eCurveRotationX                 = 3;   
    public  static final int eCurveRotationY                 = 4;   
    public  static final int eCurveRotationZ                 = 5;   
    public  static final int eCurveScaleX                    = 6;   
    public  static final int eCurveScaleY                    = 7;   
    public  static final int eCurveScaleZ                    = 8;   
    public  static final int eCurveColorR                    = 9;   
    public  static final int eCurveColorG                    = 10;  
    public  static final int eCurveColorB                    = 11;  
    public  static final int eCurveColorA                    = 12;  
    /**
     * Each secondary curve sits exactly 13 slots after its primary partner, e.g. eCurveColorR 9
     * pairs with eCurveColorR_2 22; PrepareSecondCurves and m_bSecondCurveEnable rely on this
     * fixed offset and matching order.
     */
    public  static final int eCurveTrajectoryX_2             = 13;  
    public  static final int eCurveTrajectoryY_2             = 14;  
    public  static final int eCurveTrajectoryZ_2             = 15;  
    public  static final int eCurveRotationX_2               = 16;  
    public  static final int eCurveRotationY_2               = 17;  
    public  static final int eCurveRotationZ_2               = 18;  
    public  static final int eCurveScaleX_2                  = 19;  
    public  static final int eCurveScaleY_2                  = 20;  
    public  static final int eCurveScaleZ_2                  = 21;  
    public  static final int eCurveColorR_2                  = 22;  
    public  static final int eCurveColorG_2                  = 23;  
    public  static final int eCurveColorB_2                  = 24;  
    public  static final int eCurveColorA_2                  = 25;  
    /**
     * Curve count, used as the array length and every loop bound, so it must stay one past the
     * last index.
     */
    public  static final int eCurveLast                      = 26;  
       
    /**
     * Values for m_bCoordinatesType; the constructor picks world.
     */
    public  static final int eCoordinates_World              = 1;
    public  static final int eCoordinates_Local              = 2;

    /**
     * Single-bit masks OR-ed into m_bFlag; the highest is 8, so any combination (at most 15) fits
     * a signed byte as a non-negative value.
     */
    public  static final int eFlag_Billboard                 = 1<<0;
    public  static final int eFlag_Additive                  = 1<<1;
    public  static final int eFlag_RandomTextureAnimation    = 1<<2;        
    public  static final int eFlag_RandomStartTextureAnimation = 1<<3;        

	/**
	 * Builds a usable default: all 26 curve objects exist, multipliers are 1 so curve values pass
	 * through unscaled, and the particle is a billboard. The m_fConst fields stay at the Java
	 * default 0 until Bezier or Load runs CheckConst.
	 */
	public CGParticleParams()
	{
		m_Curve = new CGCurve[eCurveLast];
		for (int i=0; i<eCurveLast; i++)
			m_Curve[i] = new CGCurve();
			
        m_fTimeOfLife   = 1;                              
        m_bCoordinatesType  = eCoordinates_World;                        
        m_bFlag = eFlag_Billboard;
        m_fSizeX            = 1;                          
        m_fSizeZ            = 1;                            
        m_fCenterX          = 0;
        m_fCenterZ          = 0;                         
		                                                                        
        m_nAnimationFrameFirst = 0;                                   
        m_nAnimationFrameLast  = 0;                                    
        m_nTextureFrameWidth            = 1;    
        m_nTextureFrameHeight           = 1;    
        m_nAnimationFramePerSec         = 1;    

        m_fTrajectoryX      = 1;                                
        m_fTrajectoryY      = 1;                                
        m_fTrajectoryZ      = 1;                                
        m_fRotationX        = 1;                                
        m_fRotationY        = 1;                                
        m_fRotationZ        = 1;                                
        m_fScaleX           = 1;                            
        m_fScaleY           = 1;                            
        m_fScaleZ           = 1;                            

        m_fMoved           = 0;                                

        m_szTextureName = "";
        
        // m_bSecondCurveEnable is already allocated by its field initializer, which runs before
        // this body; all 13 entries at 0 make every secondary curve mirror its primary once
        // PrepareSecondCurves runs.
        for (int i=0; i<=eCurveColorA-eCurveTrajectoryX; i++)
        	m_bSecondCurveEnable[i] = 0;
		
	}
    ////////////////////////////////////////////////////////////////////
	
	public void Bezier ()
	{
		// Mirroring comes first so the copied secondary curves are processed in the loop below
		// along with the rest.
		PrepareSecondCurves();
		
        for (int i = 0; i < eCurveLast; i++)
        {
            m_Curve[i].Bezier();
        }
        // Runs last because the constant tests and GetValueAtX read the curves after their Bezier
        // step.
        CheckConst();
	}
    ////////////////////////////////////////////////////////////////////
	
	public void CheckConst ()
	{
		 // Every curve is sampled at time 0; for a constant curve that one sample stands for its
		 // whole life.
		 float fCheckTime = 0;
		//position
		m_fConstPosX =F32_UNDEFINED;
        // Position is global scale × curve value × axis multiplier; e.g. global scale 2, curve
        // value 0.5 and m_fTrajectoryX 3 give 3.
        if (m_Curve[eCurveTrajectoryX].IsConstCurve()>0)
            m_fConstPosX = ((CGDynamicObj.GetGlobalScale() * m_Curve[eCurveTrajectoryX].GetValueAtX(fCheckTime) * m_fTrajectoryX));
		m_fConstPosY =F32_UNDEFINED;
        if (m_Curve[eCurveTrajectoryY].IsConstCurve()>0)
            m_fConstPosY = ((CGDynamicObj.GetGlobalScale() * m_Curve[eCurveTrajectoryY].GetValueAtX(fCheckTime) * m_fTrajectoryY));
		m_fConstPosZ =F32_UNDEFINED;
        if (m_Curve[eCurveTrajectoryZ].IsConstCurve()>0)
            m_fConstPosZ = ((CGDynamicObj.GetGlobalScale() * m_Curve[eCurveTrajectoryZ].GetValueAtX(fCheckTime) * m_fTrajectoryZ));

		// scale
		m_fConstScaleX =F32_UNDEFINED;
        // Scale leaves out the global scale and uses only the curve value times the axis
        // multiplier.
        if (m_Curve[eCurveScaleX].IsConstCurve()>0)
            m_fConstScaleX = ((m_Curve[eCurveScaleX].GetValueAtX(fCheckTime) * m_fScaleX));
		m_fConstScaleY =F32_UNDEFINED;
        if (m_Curve[eCurveScaleY].IsConstCurve()>0)
            m_fConstScaleY = ((m_Curve[eCurveScaleY].GetValueAtX(fCheckTime) * m_fScaleY));
		m_fConstScaleZ =F32_UNDEFINED;
        if (m_Curve[eCurveScaleZ].IsConstCurve()>0)
            m_fConstScaleZ = ((m_Curve[eCurveScaleZ].GetValueAtX(fCheckTime) * m_fScaleZ));

		// rotation
		m_fConstRotX =F32_UNDEFINED;
		// Rotation is curve value × multiplier × 360, truncated toward zero by the int cast yet
		// stored as float; e.g. 0.25 × 1 × 360 gives 90, while 0.001 × 1 × 360 = 0.36 becomes 0.
		if (m_Curve[eCurveRotationX].IsConstCurve()>0)
			m_fConstRotX = ((int)(m_Curve[eCurveRotationX].GetValueAtX(fCheckTime) * m_fRotationX * 360));

		// billboards swap the Y and Z rotation curves
		if (IsBillboard()>0)
		{
	        m_fConstRotZ =F32_UNDEFINED;                           
	        if (m_Curve[eCurveRotationY].IsConstCurve()>0)
	            m_fConstRotZ = ((int)(m_Curve[eCurveRotationY].GetValueAtX(fCheckTime) * m_fRotationY * 360));
	        m_fConstRotY =F32_UNDEFINED;                           
	        if (m_Curve[eCurveRotationZ].IsConstCurve()>0)
	            m_fConstRotY = ((int)(m_Curve[eCurveRotationZ].GetValueAtX(fCheckTime) * m_fRotationZ * 360));
        }
		else
		{
	        m_fConstRotY =F32_UNDEFINED;                           
	        if (m_Curve[eCurveRotationY].IsConstCurve()>0)
	            m_fConstRotY = ((int)(m_Curve[eCurveRotationY].GetValueAtX(fCheckTime) * m_fRotationY * 360));
	        m_fConstRotZ =F32_UNDEFINED;                           
	        if (m_Curve[eCurveRotationZ].IsConstCurve()>0)
	            m_fConstRotZ = ((int)(m_Curve[eCurveRotationZ].GetValueAtX(fCheckTime) * m_fRotationZ * 360));
		}
		// color              
        m_fConstColorR =F32_UNDEFINED;                          
        // Color is the curve value times 255 with no cast, so 0.5 gives 127.5; the axis
        // multipliers play no part here.
        if (m_Curve[eCurveColorR].IsConstCurve()>0)
            m_fConstColorR = ((m_Curve[eCurveColorR].GetValueAtX(fCheckTime) * 255));
        m_fConstColorG =F32_UNDEFINED;                          
        if (m_Curve[eCurveColorG].IsConstCurve()>0)
                    m_fConstColorG = ((m_Curve[eCurveColorG].GetValueAtX(fCheckTime) * 255));
        m_fConstColorB =F32_UNDEFINED;                          
        if (m_Curve[eCurveColorB].IsConstCurve()>0)
            m_fConstColorB = ((m_Curve[eCurveColorB].GetValueAtX(fCheckTime) * 255));
        m_fConstColorA =F32_UNDEFINED;                          
        if (m_Curve[eCurveColorA].IsConstCurve()>0)
            m_fConstColorA = ((m_Curve[eCurveColorA].GetValueAtX(fCheckTime) * 255));


		//position
		m_fConstPosX2 =F32_UNDEFINED;
        // The secondary set repeats the same formulas with the same multipliers and global scale;
        // only the curve indices and target fields differ.
        if (m_Curve[eCurveTrajectoryX_2].IsConstCurve()>0)
            m_fConstPosX2 = ((CGDynamicObj.GetGlobalScale() * m_Curve[eCurveTrajectoryX_2].GetValueAtX(fCheckTime) * m_fTrajectoryX));
		m_fConstPosY2 =F32_UNDEFINED;
        if (m_Curve[eCurveTrajectoryY_2].IsConstCurve()>0)
            m_fConstPosY2 = ((CGDynamicObj.GetGlobalScale() * m_Curve[eCurveTrajectoryY_2].GetValueAtX(fCheckTime) * m_fTrajectoryY));
		m_fConstPosZ2 =F32_UNDEFINED;
        if (m_Curve[eCurveTrajectoryZ_2].IsConstCurve()>0)
            m_fConstPosZ2 = ((CGDynamicObj.GetGlobalScale() * m_Curve[eCurveTrajectoryZ_2].GetValueAtX(fCheckTime) * m_fTrajectoryZ));

		// scale
		m_fConstScaleX2 =F32_UNDEFINED;
        if (m_Curve[eCurveScaleX_2].IsConstCurve()>0)
            m_fConstScaleX2 = ((m_Curve[eCurveScaleX_2].GetValueAtX(fCheckTime) * m_fScaleX));
		m_fConstScaleY2 =F32_UNDEFINED;
        if (m_Curve[eCurveScaleY_2].IsConstCurve()>0)
            m_fConstScaleY2 = ((m_Curve[eCurveScaleY_2].GetValueAtX(fCheckTime) * m_fScaleY));
		m_fConstScaleZ2 =F32_UNDEFINED;
        if (m_Curve[eCurveScaleZ_2].IsConstCurve()>0)
            m_fConstScaleZ2 = ((m_Curve[eCurveScaleZ_2].GetValueAtX(fCheckTime) * m_fScaleZ));

		// rotation
		m_fConstRotX2 =F32_UNDEFINED;
		if (m_Curve[eCurveRotationX_2].IsConstCurve()>0)
			m_fConstRotX2 = ((int)(m_Curve[eCurveRotationX_2].GetValueAtX(fCheckTime) * m_fRotationX * 360));

		// The Y/Z swap for billboards applies to the secondary rotations in the same way.
		if (IsBillboard()>0)
		{
	        m_fConstRotZ2 =F32_UNDEFINED;                           
	        if (m_Curve[eCurveRotationY_2].IsConstCurve()>0)
	            m_fConstRotZ2 = ((int)(m_Curve[eCurveRotationY_2].GetValueAtX(fCheckTime) * m_fRotationY * 360));
	        m_fConstRotY2 =F32_UNDEFINED;                           
	        if (m_Curve[eCurveRotationZ_2].IsConstCurve()>0)
	            m_fConstRotY2 = ((int)(m_Curve[eCurveRotationZ_2].GetValueAtX(fCheckTime) * m_fRotationZ * 360));
        }
		else
		{
	        m_fConstRotY2 =F32_UNDEFINED;                           
	        if (m_Curve[eCurveRotationY_2].IsConstCurve()>0)
	            m_fConstRotY2 = ((int)(m_Curve[eCurveRotationY_2].GetValueAtX(fCheckTime) * m_fRotationY * 360));
	        m_fConstRotZ2 =F32_UNDEFINED;                           
	        if (m_Curve[eCurveRotationZ_2].IsConstCurve()>0)
	            m_fConstRotZ2 = ((int)(m_Curve[eCurveRotationZ_2].GetValueAtX(fCheckTime) * m_fRotationZ * 360));
		}
		// color              
        m_fConstColorR2 =F32_UNDEFINED;                          
        if (m_Curve[eCurveColorR_2].IsConstCurve()>0)
            m_fConstColorR2 = ((m_Curve[eCurveColorR_2].GetValueAtX(fCheckTime) * 255));
        m_fConstColorG2 =F32_UNDEFINED;                          
        if (m_Curve[eCurveColorG_2].IsConstCurve()>0)
            m_fConstColorG2 = ((m_Curve[eCurveColorG_2].GetValueAtX(fCheckTime) * 255));
        m_fConstColorB2 =F32_UNDEFINED;                          
        if (m_Curve[eCurveColorB_2].IsConstCurve()>0)
            m_fConstColorB2 = ((m_Curve[eCurveColorB_2].GetValueAtX(fCheckTime) * 255));
        m_fConstColorA2 =F32_UNDEFINED;                          
        if (m_Curve[eCurveColorA_2].IsConstCurve()>0)
            m_fConstColorA2 = ((m_Curve[eCurveColorA_2].GetValueAtX(fCheckTime) * 255));

	}
    ////////////////////////////////////////////////////////////////////
	public void CopyFrom (CGParticleParams Source)
	{
		// Copies field by field into this instance; m_Curve and m_bSecondCurveEnable keep their
		// own arrays and receive their elements from Source.
		m_fTimeOfLife = Source.m_fTimeOfLife;
        m_bCoordinatesType = Source.m_bCoordinatesType;
        m_bFlag = Source.m_bFlag;
        m_fSizeX = Source.m_fSizeX;
        m_fSizeZ = Source.m_fSizeZ;
        m_fCenterX = Source.m_fCenterX;
        m_fCenterZ = Source.m_fCenterZ;

        m_nAnimationFrameFirst = Source.m_nAnimationFrameFirst;
        m_nAnimationFrameLast = Source.m_nAnimationFrameLast;
        m_nTextureFrameWidth     = Source.m_nTextureFrameWidth;                        
        m_nTextureFrameHeight    = Source.m_nTextureFrameHeight;                       
        m_nAnimationFramePerSec  = Source.m_nAnimationFramePerSec;                       

        m_fTrajectoryX = Source.m_fTrajectoryX;
        m_fTrajectoryY = Source.m_fTrajectoryY;
        m_fTrajectoryZ = Source.m_fTrajectoryZ;
        m_fRotationX = Source.m_fRotationX;
        m_fRotationY = Source.m_fRotationY;
        m_fRotationZ = Source.m_fRotationZ;
        m_fScaleX = Source.m_fScaleX;
        m_fScaleY = Source.m_fScaleY;
        m_fScaleZ = Source.m_fScaleZ;
        
        // Cached constants are taken as they stand in Source rather than recomputed from the
        // copied curves.
        m_fConstPosX = Source.m_fConstPosX;
        m_fConstPosY = Source.m_fConstPosY;
        m_fConstPosZ = Source.m_fConstPosZ;
        m_fConstRotX = Source.m_fConstRotX;
        m_fConstRotY = Source.m_fConstRotY;
        m_fConstRotZ = Source.m_fConstRotZ;
        m_fConstScaleX = Source.m_fConstScaleX;
        m_fConstScaleY = Source.m_fConstScaleY;
        m_fConstScaleZ = Source.m_fConstScaleZ;

        m_fConstColorR = Source.m_fConstColorR;
        m_fConstColorG = Source.m_fConstColorG;
        m_fConstColorB = Source.m_fConstColorB;
        m_fConstColorA = Source.m_fConstColorA;


        m_fConstPosX2 = Source.m_fConstPosX2;
        m_fConstPosY2 = Source.m_fConstPosY2;
        m_fConstPosZ2 = Source.m_fConstPosZ2;
        m_fConstRotX2 = Source.m_fConstRotX2;
        m_fConstRotY2 = Source.m_fConstRotY2;
        m_fConstRotZ2 = Source.m_fConstRotZ2;
        m_fConstScaleX2 = Source.m_fConstScaleX2;
        m_fConstScaleY2 = Source.m_fConstScaleY2;
        m_fConstScaleZ2 = Source.m_fConstScaleZ2;

        m_fConstColorR2 = Source.m_fConstColorR2;
        m_fConstColorG2 = Source.m_fConstColorG2;
        m_fConstColorB2 = Source.m_fConstColorB2;
        m_fConstColorA2 = Source.m_fConstColorA2;
        
        // Each target is the curve object this instance's constructor made, so Source.m_Curve
        // needs at least eCurveLast non-null entries or the loop fails.
        for (int i = 0; i < eCurveLast; i++)
        {
            m_Curve[i].CopyFrom(Source.m_Curve[i]);
        }
        for (int i = 0; i <= eCurveColorA-eCurveTrajectoryX; i++)
        	m_bSecondCurveEnable[i] = Source.m_bSecondCurveEnable[i];

        m_szTextureName = Source.m_szTextureName;
        m_fMoved = Source.m_fMoved;                                
	}
    ////////////////////////////////////////////////////////////////////
	public int IsAdditive ()
	{
		// Returns the masked bit itself, not 1: 2 when additive, else 0, so callers test > 0 or !=
		// 0 rather than == 1.
		return (m_bFlag & eFlag_Additive);
	}
    ////////////////////////////////////////////////////////////////////
	public int IsBillboard ()
	{
		// Returns 1 or 0.
		return (m_bFlag & eFlag_Billboard);
	}
    ////////////////////////////////////////////////////////////////////
	public int IsRandomStartTextureAnimation ()
	{
		// Returns 8 or 0.
		return (m_bFlag & eFlag_RandomStartTextureAnimation);
	}
    ////////////////////////////////////////////////////////////////////
	public int IsRandomTextureAnimation ()
	{
		// Returns 4 or 0.
		return (m_bFlag & eFlag_RandomTextureAnimation);
	}
    ////////////////////////////////////////////////////////////////////
	public void Load (DataInputStream ERes) throws IOException
	{
		// The stream is read strictly in this order: lifetime, coordinate type, flags, size,
		// center, four animation bytes, frames per second, nine multipliers, 26 curves, two
		// strings, moved value, then 13 enable bytes; changing the order breaks existing data. An
		// IOException partway leaves the fields read so far already overwritten.
		m_fTimeOfLife = CGDIS.readFloat(ERes);
		m_bCoordinatesType = CGDIS.readByte(ERes);
		m_bFlag = CGDIS.readByte(ERes);
		m_fSizeX = CGDIS.readFloat(ERes);
		m_fSizeZ = CGDIS.readFloat(ERes);
		m_fCenterX = CGDIS.readFloat(ERes);
		m_fCenterZ = CGDIS.readFloat(ERes);
		// Frame numbers and texture frame sizes are signed bytes, so each holds -128 to 127.
		m_nAnimationFrameFirst = CGDIS.readByte(ERes);
		m_nAnimationFrameLast = CGDIS.readByte(ERes);
		m_nTextureFrameWidth = CGDIS.readByte(ERes);
		m_nTextureFrameHeight = CGDIS.readByte(ERes);
		// Read as a full int, unlike the byte-sized frame fields before it.
		m_nAnimationFramePerSec = CGDIS.readInt(ERes);
		m_fTrajectoryX = CGDIS.readFloat(ERes);
		m_fTrajectoryY = CGDIS.readFloat(ERes);
		m_fTrajectoryZ = CGDIS.readFloat(ERes);
		m_fRotationX = CGDIS.readFloat(ERes);
		m_fRotationY = CGDIS.readFloat(ERes);
		m_fRotationZ = CGDIS.readFloat(ERes);
		m_fScaleX = CGDIS.readFloat(ERes);
		m_fScaleY = CGDIS.readFloat(ERes);
		m_fScaleZ = CGDIS.readFloat(ERes);
		// Curves load into the existing objects in index order, so the data's curve order must
		// match the eCurve constants.
		for (int c = 0; c < eCurveLast; c++)
		{
			m_Curve[c].Load(ERes);
		}
		// m_szName is set only here; the constructor leaves it null.
		m_szTextureName = CGDIS.readString(ERes);
		m_szName = CGDIS.readString(ERes);
		m_fMoved = CGDIS.readFloat(ERes);
		// The enable bytes follow the curves, so they are known only once every curve is read;
		// Bezier below then uses them.
		for (int i = 0; i <= eCurveColorA-eCurveTrajectoryX; i++)
			m_bSecondCurveEnable[i] = CGDIS.readByte(ERes);
		// Mirrors disabled secondary curves, processes every curve and fills the caches from the
		// data just read.
		Bezier();
		CheckConst();
	}
    ////////////////////////////////////////////////////////////////////
	// curves without their own second variant reuse the first one
	public void PrepareSecondCurves ()
	{
		// Entry i covers primary curve i and secondary curve i + 13; e.g. entry 9 at 0 copies
		// eCurveColorR over eCurveColorR_2. Any nonzero byte, negative ones included, keeps the
		// secondary curve's own data.
		for (int i=0; i<=eCurveColorA-eCurveTrajectoryX; i++)
			if (m_bSecondCurveEnable[i]==0)
				m_Curve[i+eCurveTrajectoryX_2].CopyFrom(m_Curve[i]);
	}
    ////////////////////////////////////////////////////////////////////
	public void SetAdditive  (byte bValue)
	{
		// Only a positive byte sets the bit; 0 and negative values such as -1 clear it.
		if (bValue>0)
	        m_bFlag |= eFlag_Additive;
		else
			m_bFlag &= (~eFlag_Additive);
	}
    ////////////////////////////////////////////////////////////////////
	public void SetBillboard (byte bValue)
	{
		// Other flag bits stay as they were, since only this mask is OR-ed in or AND-ed out.
		if (bValue>0)
	        m_bFlag |= eFlag_Billboard;
		else
			m_bFlag &= (~eFlag_Billboard);
	}
    ////////////////////////////////////////////////////////////////////
	public void SetRandomStartTextureAnimation (byte bValue)
	{
		if (bValue>0)
	        m_bFlag |= eFlag_RandomStartTextureAnimation;
		else
			m_bFlag &= (~eFlag_RandomStartTextureAnimation);
	}
    ////////////////////////////////////////////////////////////////////
	public void SetRandomTextureAnimation (byte bValue)
	{
		if (bValue>0)
	        m_bFlag |= eFlag_RandomTextureAnimation;
		else
			m_bFlag &= (~eFlag_RandomTextureAnimation);
	}
    ////////////////////////////////////////////////////////////////////
	public String   m_szName;              

    /**
     * Primary curves at 0 to 12, secondary at 13 to 25; the constructor replaces this null with 26
     * curve objects.
     */
    public CGCurve[] m_Curve=null;
    /**
     * One byte per primary curve, 13 in all; nonzero means the matching secondary curve keeps its
     * own data instead of mirroring.
     */
    public byte[]     m_bSecondCurveEnable = new byte[eCurveColorA-eCurveTrajectoryX+1];

    public float   m_fTimeOfLife;    
    
    public byte    m_bCoordinatesType;
    /**
     * Bit set of the eFlag masks, read and changed through the Is and Set methods.
     */
    public byte    m_bFlag;

    public float   m_fSizeX;             
    public float   m_fSizeZ;             

    public float   m_fCenterX;
    public float   m_fCenterZ;

    public byte    m_nAnimationFrameFirst;                  
    public byte    m_nAnimationFrameLast;                   
    public byte    m_nTextureFrameWidth;    
    public byte    m_nTextureFrameHeight;   
    public int     m_nAnimationFramePerSec;                 

    /**
     * Per-axis multipliers used by CheckConst: trajectory values also get the global scale,
     * rotation values the × 360 and int cast; both curve sets share them.
     */
    public float   m_fTrajectoryX;           
    public float   m_fTrajectoryY;           
    public float   m_fTrajectoryZ;           
    public float   m_fRotationX;             
    public float   m_fRotationY;             
    public float   m_fRotationZ;             
    public float   m_fScaleX;                
    public float   m_fScaleY;                
    public float   m_fScaleZ;                

    public float   m_fMoved;                 

    /**
     * Caches for the primary curves, each F32_UNDEFINED unless its curve is constant; for
     * billboards m_fConstRotY comes from the Z rotation curve and m_fConstRotZ from the Y curve.
     */
    public float   m_fConstPosX;             
    public float   m_fConstPosY;             
    public float   m_fConstPosZ;             
    public float   m_fConstRotX;             
    public float   m_fConstRotY;             
    public float   m_fConstRotZ;             
    public float   m_fConstScaleX;           
    public float   m_fConstScaleY;           
    public float   m_fConstScaleZ;           
    public float   m_fConstColorR;           
    public float   m_fConstColorG;           
    public float   m_fConstColorB;           
    public float   m_fConstColorA;           

    /**
     * Same caches for the secondary curves, filled by the same rules and multipliers.
     */
    public float   m_fConstPosX2;             
    public float   m_fConstPosY2;             
    public float   m_fConstPosZ2;             
    public float   m_fConstRotX2;             
    public float   m_fConstRotY2;             
    public float   m_fConstRotZ2;             
    public float   m_fConstScaleX2;           
    public float   m_fConstScaleY2;           
    public float   m_fConstScaleZ2;           
    public float   m_fConstColorR2;           
    public float   m_fConstColorG2;           
    public float   m_fConstColorB2;           
    public float   m_fConstColorA2;           

    /**
     * Empty string until Load or CopyFrom sets it.
     */
    public String m_szTextureName;

}
