/*
 * One value track: loadFrom reads a last-key index, scaled by 50 into ms, and 60 keys spaced 50 ms
 * apart into the static m_arrTmpVal, which every load overwrites, then PrepareRealTimeAnim
 * linearly resamples them into 90 per-instance frames about 33.33 ms apart.
 */
package dormerix.core_gui;

import dormerix.core.Log;

import java.io.DataInputStream;

class Animation
{
	public static int eAnimationSize = 60;
	public static int eRealAnimationSize = 90;
	
	public static float[] m_arrTmpVal = new float[eAnimationSize];
	
	public float[] m_arrValues;
	public int m_nLastKeyTimeInMs;
	
	public Animation()
	{}
	
	// resamples the 50 ms key values into frames of 33.33 ms
	protected void PrepareRealTimeAnim()
	{
		m_arrValues = new float[eRealAnimationSize];
		int nTimeInMsPerKey = 50;
		float fTimeInMsPerFrame = 33.33f;
		for (int nCurrentFrame = 0; nCurrentFrame < eRealAnimationSize; ++nCurrentFrame)
		{
			int nTargetTimeInMs = (int)(nCurrentFrame * fTimeInMsPerFrame);
			int nPrevKey = -1;
			for (int nKey = 0; nKey < eAnimationSize; ++nKey)
			{
				// Finds the key before the frame time; frame 89 (2966 ms) passes key 59, so it
				// takes the last key, while frame 4 (133 ms) interpolates keys 2 and 3 with fIdx
				// 0.66.
				if (nKey * nTimeInMsPerKey > nTargetTimeInMs)
				{
					nPrevKey = nKey - 1;
					break;
				}
			}
			if (nPrevKey < 0)
			{
				m_arrValues[nCurrentFrame] = m_arrTmpVal[eAnimationSize - 1];
			}
			else
			{
				int nPrevKeyTimeInMs = nPrevKey * nTimeInMsPerKey;
				int nNextKeyTimeInMs = (nPrevKey + 1) * nTimeInMsPerKey;
				float fIdx = (float)(nTargetTimeInMs - nPrevKeyTimeInMs) / (nNextKeyTimeInMs - nPrevKeyTimeInMs);
				m_arrValues[nCurrentFrame] = m_arrTmpVal[nPrevKey] + (m_arrTmpVal[nPrevKey + 1] - m_arrTmpVal[nPrevKey]) * fIdx;
			}
		}	
	}
	
	public boolean loadFrom(DataInputStream theInput)
	{
		try
		{
			m_nLastKeyTimeInMs = theInput.readInt() * 50;
			for (int i = 0; i < eAnimationSize; i++)
			{
				m_arrTmpVal[i] = theInput.readFloat();
			}
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(16, "Animation loading error!!!");
			return false;
		}
		
		PrepareRealTimeAnim();
		return true;
	}	
}
