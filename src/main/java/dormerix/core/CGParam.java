/*
 * One key and value pair of MissionParams.
 */
package dormerix.core;

public class CGParam
{
	public String m_szKey;
	public String m_szValue;

	public CGParam(String key, String value)
	{
		m_szKey = key;
		m_szValue = value;
	}
}
