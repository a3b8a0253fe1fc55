/*
 * Stores the settings of one particle emitter: coordinate mode, emission surface, base values for
 * trajectory, rotation, scale, particle count, speed and size, and 22 curves. The curves form two
 * sets of 11, where index i + 11 is the second curve for index i, and m_bSecondCurveEnable decides
 * per pair whether the second curve keeps its own loaded data or becomes a copy of the first. Load
 * reads every field in a fixed order and then calls Bezier, which first resolves those copies and
 * then recomputes the constant flag of each curve. CopyFrom duplicates another instance field by
 * field.
 */
package dormerix.particles;

import dormerix.core.CGDIS;

import java.io.DataInputStream;
import java.io.IOException;

public class CGEmiterParams
{
	/**
	 * Values for m_bCoordinatesType and, below, for m_bSurfaceType.
	 */
	public static final int eCoordinates_World = 1;
	public static final int eCoordinates_Local = 2;
	public static final int eSurfaceType_Point = 1;
	public static final int eSurfaceType_Plane = 2;
	public static final int eSurfaceType_Sphere = 3;
	/**
	 * Indexes into m_Curve; each _2 constant equals its base constant plus 11, matching the offset
	 * used by PrepareSecondCurves, and eCurveLast is the count, 22.
	 */
	public static final int eCurveTrajectoryX = 0;
	public static final int eCurveTrajectoryY = 1;
	public static final int eCurveTrajectoryZ = 2;
	public static final int eCurveRotationX = 3;
	public static final int eCurveRotationY = 4;
	public static final int eCurveRotationZ = 5;
	public static final int eCurvePlaneScaleX = 6;
	public static final int eCurvePlaneScaleZ = 7;
	public static final int eCurveNrOfParticlesToEmit = 8;
	public static final int eCurveEmitedParticlesSpeed = 9;
	public static final int eCurveEmitedParticlesScale = 10;
	public static final int eCurveTrajectoryX_2 = 11;
	public static final int eCurveTrajectoryY_2 = 12;
	public static final int eCurveTrajectoryZ_2 = 13;
	public static final int eCurveRotationX_2 = 14;
	public static final int eCurveRotationY_2 = 15;
	public static final int eCurveRotationZ_2 = 16;
	public static final int eCurvePlaneScaleX_2 = 17;
	public static final int eCurvePlaneScaleZ_2 = 18;
	public static final int eCurveNrOfParticlesToEmit_2 = 19;
	public static final int eCurveEmitedParticlesSpeed_2 = 20;
	public static final int eCurveEmitedParticlesScale_2 = 21;
	public static final int eCurveLast = 22;
	public CGCurve m_Curve[];
	/**
	 * One flag per curve pair, indexed like the first 11 curve constants; 0 means the second curve
	 * is replaced by a copy of the first.
	 */
	public byte m_bSecondCurveEnable[];
	public float m_fTimeOfLife;
	public byte m_bCoordinatesType;
	public byte m_bSurfaceType;
	public float m_fSurfacePlaneX;
	public float m_fSurfacePlaneZ;
	public float m_fSurfaceSphereR;
	public float m_fSurfaceSphereMinAngleGenerateXY;
	public float m_fSurfaceSphereMaxAngleGenerateXY;
	public float m_fSurfaceSphereMinAngleGenerateXZ;
	public float m_fSurfaceSphereMaxAngleGenerateXZ;
	public float m_fTrajectoryX;
	public float m_fTrajectoryY;
	public float m_fTrajectoryZ;
	public float m_fRotationX;
	public float m_fRotationY;
	public float m_fRotationZ;
	public float m_fScaleX;
	public float m_fScaleY;
	public float m_fScaleZ;
	public float m_fNrOfParticlesToEmit;
	public float m_fEmitedParticlesSpeed;
	public float m_fEmitedParticlesScale;
	public String m_szName;

	/**
	 * Defaults: world coordinates, a plane surface of 1 by 1, sphere angles spanning -90 to 90 and
	 * 0 to 360, three particles to emit, and 1 for the other scalars; every curve starts empty, so
	 * Bezier must not run before Load or CopyFrom fills them.
	 */
	public CGEmiterParams()
	{
		m_Curve = null;
		m_bSecondCurveEnable = new byte[11];
		m_Curve = new CGCurve[22];

		for(int index = 0; index < 22; index++)
		{
			m_Curve[index] = new CGCurve();
		}

		m_fTimeOfLife = 1.0F;
		m_bCoordinatesType = 1;
		m_bSurfaceType = 2;
		m_fSurfacePlaneX = 1.0F;
		m_fSurfacePlaneZ = 1.0F;
		m_fSurfaceSphereR = 1.0F;
		m_fSurfaceSphereMinAngleGenerateXY = -90F;
		m_fSurfaceSphereMaxAngleGenerateXY = 90F;
		m_fSurfaceSphereMinAngleGenerateXZ = 0.0F;
		m_fSurfaceSphereMaxAngleGenerateXZ = 360F;
		m_fTrajectoryX = 1.0F;
		m_fTrajectoryY = 1.0F;
		m_fTrajectoryZ = 1.0F;
		m_fRotationX = 1.0F;
		m_fRotationY = 1.0F;
		m_fRotationZ = 1.0F;
		m_fScaleX = 1.0F;
		m_fScaleY = 1.0F;
		m_fScaleZ = 1.0F;
		m_fNrOfParticlesToEmit = 3F;
		m_fEmitedParticlesSpeed = 1.0F;
		m_fEmitedParticlesScale = 1.0F;

		for(int index = 0; index < 11; index++)
		{
			m_bSecondCurveEnable[index] = 0;
		}

	}

	/**
	 * PrepareSecondCurves runs first so the constant check sees the final points of each second
	 * curve, whether copied or loaded.
	 */
	public void Bezier()
	{
		PrepareSecondCurves();

		for(int index = 0; index < 22; index++)
		{
			m_Curve[index].Bezier();
		}

	}

	/**
	 * Copies every field except m_szName, which stays as it was; curves go through
	 * CGCurve.CopyFrom and so share point objects with the source.
	 */
	public void CopyFrom(CGEmiterParams cgemiterparams)
	{
		m_fTimeOfLife = cgemiterparams.m_fTimeOfLife;
		m_bCoordinatesType = cgemiterparams.m_bCoordinatesType;
		m_bSurfaceType = cgemiterparams.m_bSurfaceType;
		m_fSurfacePlaneX = cgemiterparams.m_fSurfacePlaneX;
		m_fSurfacePlaneZ = cgemiterparams.m_fSurfacePlaneZ;
		m_fSurfaceSphereR = cgemiterparams.m_fSurfaceSphereR;
		m_fSurfaceSphereMinAngleGenerateXY = cgemiterparams.m_fSurfaceSphereMinAngleGenerateXY;
		m_fSurfaceSphereMaxAngleGenerateXY = cgemiterparams.m_fSurfaceSphereMaxAngleGenerateXY;
		m_fSurfaceSphereMinAngleGenerateXZ = cgemiterparams.m_fSurfaceSphereMinAngleGenerateXZ;
		m_fSurfaceSphereMaxAngleGenerateXZ = cgemiterparams.m_fSurfaceSphereMaxAngleGenerateXZ;
		m_fTrajectoryX = cgemiterparams.m_fTrajectoryX;
		m_fTrajectoryY = cgemiterparams.m_fTrajectoryY;
		m_fTrajectoryZ = cgemiterparams.m_fTrajectoryZ;
		m_fRotationX = cgemiterparams.m_fRotationX;
		m_fRotationY = cgemiterparams.m_fRotationY;
		m_fRotationZ = cgemiterparams.m_fRotationZ;
		m_fScaleX = cgemiterparams.m_fScaleX;
		m_fScaleY = cgemiterparams.m_fScaleY;
		m_fScaleZ = cgemiterparams.m_fScaleZ;
		m_fNrOfParticlesToEmit = cgemiterparams.m_fNrOfParticlesToEmit;
		m_fEmitedParticlesSpeed = cgemiterparams.m_fEmitedParticlesSpeed;
		m_fEmitedParticlesScale = cgemiterparams.m_fEmitedParticlesScale;

		int index;
		for(index = 0; index < 22; ++index)
		{
			m_Curve[index].CopyFrom(cgemiterparams.m_Curve[index]);
		}

		for(index = 0; index < 11; ++index)
		{
			m_bSecondCurveEnable[index] = cgemiterparams.m_bSecondCurveEnable[index];
		}

	}

	/**
	 * The order of reads is the stream layout: one float for the life time, two bytes for
	 * coordinate and surface type, nineteen floats, the 22 curves, the name, then the 11 enable
	 * bytes.
	 */
	public void Load(DataInputStream datainputstream) throws IOException
	{
		m_fTimeOfLife = CGDIS.readFloat(datainputstream);
		m_bCoordinatesType = CGDIS.readByte(datainputstream);
		m_bSurfaceType = CGDIS.readByte(datainputstream);
		m_fSurfacePlaneX = CGDIS.readFloat(datainputstream);
		m_fSurfacePlaneZ = CGDIS.readFloat(datainputstream);
		m_fSurfaceSphereR = CGDIS.readFloat(datainputstream);
		m_fSurfaceSphereMinAngleGenerateXY = CGDIS.readFloat(datainputstream);
		m_fSurfaceSphereMaxAngleGenerateXY = CGDIS.readFloat(datainputstream);
		m_fSurfaceSphereMinAngleGenerateXZ = CGDIS.readFloat(datainputstream);
		m_fSurfaceSphereMaxAngleGenerateXZ = CGDIS.readFloat(datainputstream);
		m_fTrajectoryX = CGDIS.readFloat(datainputstream);
		m_fTrajectoryY = CGDIS.readFloat(datainputstream);
		m_fTrajectoryZ = CGDIS.readFloat(datainputstream);
		m_fRotationX = CGDIS.readFloat(datainputstream);
		m_fRotationY = CGDIS.readFloat(datainputstream);
		m_fRotationZ = CGDIS.readFloat(datainputstream);
		m_fScaleX = CGDIS.readFloat(datainputstream);
		m_fScaleY = CGDIS.readFloat(datainputstream);
		m_fScaleZ = CGDIS.readFloat(datainputstream);
		m_fNrOfParticlesToEmit = CGDIS.readFloat(datainputstream);
		m_fEmitedParticlesSpeed = CGDIS.readFloat(datainputstream);
		m_fEmitedParticlesScale = CGDIS.readFloat(datainputstream);

		for(int index = 0; index < 22; ++index)
		{
			m_Curve[index].Load(datainputstream);
		}

		m_szName = CGDIS.readString(datainputstream);

		for(int index = 0; index < 11; ++index)
		{
			m_bSecondCurveEnable[index] = CGDIS.readByte(datainputstream);
		}

		// Runs only after the enable bytes are read, because PrepareSecondCurves depends on them.
		Bezier();
	}

	/**
	 * Example: if m_bSecondCurveEnable[0] is 0, m_Curve[11] (eCurveTrajectoryX_2) becomes a copy
	 * of m_Curve[0] (eCurveTrajectoryX), replacing whatever Load read into it; any nonzero value
	 * keeps the loaded second curve.
	 */
	public void PrepareSecondCurves()
	{
		for(int index = 0; index < 11; index++)
		{
			if(m_bSecondCurveEnable[index] == 0)
			{
				m_Curve[index + 11].CopyFrom(m_Curve[index]);
			}
		}

	}
}
