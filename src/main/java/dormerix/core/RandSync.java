/*
 * The game's shared random sequence: Init creates it, SetStartValue seeds it so a sequence can be
 * played again, nextInt(n) gives a value in 0..n-1,
 * nextInt() any value from 0 up.
 */
package dormerix.core;

import java.util.Random;

public class RandSync
{
	private static Random m_Random = new Random();

	public static void Init()
	{
		m_Random = new Random();
	}

	public static void SetStartValue(int value)
	{
		m_Random.setSeed(value);
	}

	public static int nextInt()
	{
		return m_Random.nextInt(Integer.MAX_VALUE);
	}

	public static int nextInt(int n)
	{
		return m_Random.nextInt(n);
	}
}
