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
		m_Curve = new CGCurve[eCurveLast];

		for(int index = 0; index < eCurveLast; index++)
		{
			m_Curve[index] = new CGCurve();
		}

		m_fTimeOfLife = 1.0F;
		m_bCoordinatesType = eCoordinates_World;
		m_bSurfaceType = eSurfaceType_Plane;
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

		for(int index = 0; index < eCurveLast; index++)
		{
			m_Curve[index].Bezier();
		}

	}

	/**
	 * Copies every field except m_szName, which stays as it was; curves go through
	 * CGCurve.CopyFrom and so share point objects with the source.
	 */
	public void CopyFrom(CGEmiterParams source)
	{
		m_fTimeOfLife = source.m_fTimeOfLife;
		m_bCoordinatesType = source.m_bCoordinatesType;
		m_bSurfaceType = source.m_bSurfaceType;
		m_fSurfacePlaneX = source.m_fSurfacePlaneX;
		m_fSurfacePlaneZ = source.m_fSurfacePlaneZ;
		m_fSurfaceSphereR = source.m_fSurfaceSphereR;
		m_fSurfaceSphereMinAngleGenerateXY = source.m_fSurfaceSphereMinAngleGenerateXY;
		m_fSurfaceSphereMaxAngleGenerateXY = source.m_fSurfaceSphereMaxAngleGenerateXY;
		m_fSurfaceSphereMinAngleGenerateXZ = source.m_fSurfaceSphereMinAngleGenerateXZ;
		m_fSurfaceSphereMaxAngleGenerateXZ = source.m_fSurfaceSphereMaxAngleGenerateXZ;
		m_fTrajectoryX = source.m_fTrajectoryX;
		m_fTrajectoryY = source.m_fTrajectoryY;
		m_fTrajectoryZ = source.m_fTrajectoryZ;
		m_fRotationX = source.m_fRotationX;
		m_fRotationY = source.m_fRotationY;
		m_fRotationZ = source.m_fRotationZ;
		m_fScaleX = source.m_fScaleX;
		m_fScaleY = source.m_fScaleY;
		m_fScaleZ = source.m_fScaleZ;
		m_fNrOfParticlesToEmit = source.m_fNrOfParticlesToEmit;
		m_fEmitedParticlesSpeed = source.m_fEmitedParticlesSpeed;
		m_fEmitedParticlesScale = source.m_fEmitedParticlesScale;

		int index;
		for(index = 0; index < eCurveLast; ++index)
		{
			m_Curve[index].CopyFrom(source.m_Curve[index]);
		}

		for(index = 0; index < 11; ++index)
		{
			m_bSecondCurveEnable[index] = source.m_bSecondCurveEnable[index];
		}

	}

	/**
	 * The order of reads is the stream layout: one float for the life time, two bytes for
	 * coordinate and surface type, nineteen floats, the 22 curves, the name, then the 11 enable
	 * bytes.
	 */
	public void Load(DataInputStream dis) throws IOException
	{
		m_fTimeOfLife = CGDIS.readFloat(dis);
		m_bCoordinatesType = CGDIS.readByte(dis);
		m_bSurfaceType = CGDIS.readByte(dis);
		m_fSurfacePlaneX = CGDIS.readFloat(dis);
		m_fSurfacePlaneZ = CGDIS.readFloat(dis);
		m_fSurfaceSphereR = CGDIS.readFloat(dis);
		m_fSurfaceSphereMinAngleGenerateXY = CGDIS.readFloat(dis);
		m_fSurfaceSphereMaxAngleGenerateXY = CGDIS.readFloat(dis);
		m_fSurfaceSphereMinAngleGenerateXZ = CGDIS.readFloat(dis);
		m_fSurfaceSphereMaxAngleGenerateXZ = CGDIS.readFloat(dis);
		m_fTrajectoryX = CGDIS.readFloat(dis);
		m_fTrajectoryY = CGDIS.readFloat(dis);
		m_fTrajectoryZ = CGDIS.readFloat(dis);
		m_fRotationX = CGDIS.readFloat(dis);
		m_fRotationY = CGDIS.readFloat(dis);
		m_fRotationZ = CGDIS.readFloat(dis);
		m_fScaleX = CGDIS.readFloat(dis);
		m_fScaleY = CGDIS.readFloat(dis);
		m_fScaleZ = CGDIS.readFloat(dis);
		m_fNrOfParticlesToEmit = CGDIS.readFloat(dis);
		m_fEmitedParticlesSpeed = CGDIS.readFloat(dis);
		m_fEmitedParticlesScale = CGDIS.readFloat(dis);

		for(int index = 0; index < eCurveLast; ++index)
		{
			m_Curve[index].Load(dis);
		}

		m_szName = CGDIS.readString(dis);

		for(int index = 0; index < 11; ++index)
		{
			m_bSecondCurveEnable[index] = CGDIS.readByte(dis);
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
				m_Curve[index + eCurveTrajectoryX_2].CopyFrom(m_Curve[index]);
			}
		}

	}
}
