/*
 * Holds a one-dimensional curve as two lists of (x, value) points, a raw list and a Bezier list,
 * both read from a binary stream by Load. Only the Bezier list is used afterwards: GetValueAtX
 * interpolates linearly between its points, CheckConstCurve flags it as constant, and
 * InvertBezierValues negates it. Load or CopyFrom must run before those methods, since they read
 * m_arrBezierPoints without checking for null.
 */
package dormerix.particles;

import dormerix.core.CGDIS;

import java.io.DataInputStream;
import java.io.IOException;

public class CGCurve
{
	/**
	 * Filled by Load with the 32 bytes that follow the skipped float in the stream; no method here
	 * reads it back.
	 */
	protected byte[] m_bReserved;
	protected CGCurvePoint[] m_arrPointsArray;
	protected CGCurvePoint[] m_arrBezierPoints;
	protected int m_nPointsSize;
	protected int m_nBezierPointsSize;
	/**
	 * 1 when all Bezier points share one value, otherwise 0; set by CheckConstCurve and copied by
	 * CopyFrom.
	 */
	protected char m_bIsConstCurve;

	public CGCurve()
	{
		m_bReserved = new byte[32];
		m_arrPointsArray = null;
		m_arrBezierPoints = null;
		m_nPointsSize = 0;
		m_nBezierPointsSize = 0;
		m_bIsConstCurve = 0;
	}

	public void Bezier()
	{
		CheckConstCurve();
	}

	/**
	 * Reads the first Bezier point unconditionally, so the list needs at least one point; with
	 * exactly one point the curve counts as constant.
	 */
	public void CheckConstCurve()
	{
		m_bIsConstCurve = 1;
		float f = m_arrBezierPoints[0].m_fValue;
		int index = 1;
		do
		{
			if(index >= m_nBezierPointsSize)
				break;
			if(f != m_arrBezierPoints[index].m_fValue)
			{
				m_bIsConstCurve = 0;
				break;
			}
			index++;
		} while(true);
	}

	/**
	 * Allocates new arrays but fills them with the same CGCurvePoint objects, so both curves share
	 * points afterwards and InvertBezierValues on one also changes the other.
	 */
	public void CopyFrom(CGCurve source)
	{
		if(m_arrPointsArray != null)
		{
			m_arrPointsArray = null;
		}
		if(m_arrBezierPoints != null)
		{
			m_arrBezierPoints = null;
		}
		m_nPointsSize = source.m_nPointsSize;
		m_arrPointsArray = new CGCurvePoint[m_nPointsSize];
		for(int index = 0; index < m_nPointsSize; index++)
			m_arrPointsArray[index] = source.m_arrPointsArray[index];

		m_nBezierPointsSize = source.m_nBezierPointsSize;
		m_arrBezierPoints = new CGCurvePoint[m_nBezierPointsSize];
		for(int index = 0; index < m_nBezierPointsSize; index++)
			m_arrBezierPoints[index] = source.m_arrBezierPoints[index];

		m_bIsConstCurve = source.m_bIsConstCurve;
	}

	public int GetBezierPointsSize()
	{
		return m_nBezierPointsSize;
	}

	public int GetPointsSize()
	{
		return m_nPointsSize;
	}

	/**
	 * Returns -100 for f outside [0, 1] and expects Bezier X values in ascending order. Example
	 * with points (0,0), (0.5,10), (1,20) and f = 0.75: the middle point has X 0.5 < 0.75, so the
	 * scan starts at index 1, stops at index 2, and gives 10 + (0.25 / 0.5) * 10 = 15.
	 */
	public float GetValueAtX(float f)
	{
		float result = -100f;
		if(f < 0.0F || f > 1.0F)
			return result;
		if(f <= 0.0F)
			return m_arrBezierPoints[0].m_fValue;
		if(f >= 1.0F)
			return m_arrBezierPoints[m_nBezierPointsSize - 1].m_fValue;
		int i = 0;
		// Starts the scan at the middle point when its X is already below f, which skips the first
		// half of the list.
		if(m_arrBezierPoints[m_nBezierPointsSize / 2].m_fX < f)
			i = m_nBezierPointsSize / 2;
		do
		{
			if(i >= m_nBezierPointsSize)
				break;
			if(m_arrBezierPoints[i].m_fX >= f)
			{
				float fSpanX = m_arrBezierPoints[i].m_fX - m_arrBezierPoints[i - 1].m_fX;
				float fSpanValue = m_arrBezierPoints[i].m_fValue - m_arrBezierPoints[i - 1].m_fValue;
				float fOffsetX = f - m_arrBezierPoints[i - 1].m_fX;
				result = m_arrBezierPoints[i - 1].m_fValue + (fOffsetX / fSpanX) * fSpanValue;
				return result;
			}
			i++;
		} while(true);
		return result;
	}

	public void InvertBezierValues()
	{
		for(int i = 0; i < m_nBezierPointsSize; i++)
			m_arrBezierPoints[i].m_fValue = -m_arrBezierPoints[i].m_fValue;
	}

	public char IsConstCurve()
	{
		return m_bIsConstCurve;
	}

	/**
	 * Stream layout: an int count, count pairs of float X then float value, one float, 32 bytes,
	 * then the Bezier list in the same count-and-pairs form.
	 */
	public void Load(DataInputStream dis) throws IOException
	{
		if(m_arrPointsArray != null)
		{
			m_arrPointsArray = null;
		}
		m_nPointsSize = CGDIS.readInt(dis);
		m_arrPointsArray = new CGCurvePoint[m_nPointsSize];
		for(int i = 0; i < m_nPointsSize; i++)
		{
			m_arrPointsArray[i] = new CGCurvePoint();
		}

		for(int i = 0; i < m_nPointsSize; i++)
		{
			m_arrPointsArray[i].m_fX = CGDIS.readFloat(dis);
			m_arrPointsArray[i].m_fValue = CGDIS.readFloat(dis);
		}

		// unused float in the file format, read directly from the stream
		dis.readFloat();

		for(int i = 0; i < 32; i++)
		{
			m_bReserved[i] = CGDIS.readByte(dis);
		}

		if(m_arrBezierPoints != null)
		{
			m_arrBezierPoints = null;
		}
		m_nBezierPointsSize = CGDIS.readInt(dis);
		m_arrBezierPoints = new CGCurvePoint[m_nBezierPointsSize];
		for(int i = 0; i < m_nBezierPointsSize; i++)
		{
			m_arrBezierPoints[i] = new CGCurvePoint();
		}

		for(int i = 0; i < m_nBezierPointsSize; i++)
		{
			m_arrBezierPoints[i].m_fX = CGDIS.readFloat(dis);
			m_arrBezierPoints[i].m_fValue = CGDIS.readFloat(dis);
		}

	}

	public void Reset()
	{
		m_arrPointsArray = null;
		m_nPointsSize = 0;
		m_arrBezierPoints = null;
		m_nBezierPointsSize = 0;
	}
}
