/*
 * Stores mission settings as ordered key/value string pairs, filled by Add or deSerialize and read
 * back by GetValue.
 */
package dormerix.core;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class MissionParams
{
	private Vector m_array;

	public MissionParams()
	{
		// Starts with room for 3 pairs and grows by 2.
		m_array = new Vector(3, 2);
	}

	public void Add(String key, String value)
	{
		// An existing key is not replaced, and GetValue returns the first pair added.
		CGParam param = new CGParam(key, value);
		m_array.addElement(param);
	}

	public String GetValue(String key)
	{
		int s = m_array.size();

		for (int i = 0; i < s; i++)
		{
			if (((CGParam) m_array.elementAt(i)).m_szKey.equals(key) == true)
			{
				return ((CGParam) m_array.elementAt(i)).m_szValue;
			}
		}

		// A missing key gives an empty string rather than null.
		return new String("");
	}

	public void deSerialize(DataInputStream s) throws IOException
	{
		// number of params
		int size = s.readInt();

		for (int i = 0; i < size; i++)
		{
			// read the name
			int nameLength = s.readInt();
			char[] name = new char[nameLength];

			for (int j = 0; j < nameLength; j++)
			{
				// The byte is sign-extended, so a byte above 127 turns into a char from 0xFF80
				// upward.
				name[j] = (char) s.readByte();
			}

			String n = new String(name);

			// read the value
			int valueLength = s.readInt();
			char[] value = new char[valueLength];

			for (int j = 0; j < valueLength; j++)
			{
				value[j] = (char) s.readByte();
			}

			String v = new String(value);

			// now add this thing
			Add(n, v);
		}
	}
}
