/*
 * Effects of the game (explosions, score and power-up flashes): named templates made from .do
 * files, instances added at a point and stepped each frame until their time ends. The .do files
 * under assets/DO are placeholders: a template is made for each file that opens, and
 * AddToCurrentDynamics starts an effect only for a name that has a template.
 */
package dormerix.particles;

import dormerix.system.FileManager;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

public class CGDynamicObj
{
	/** How long an effect instance lives, in ms. */
	private static final int EFFECT_TIME_MS = 1000;

	private static Hashtable<String, String> m_Templates = new Hashtable<String, String>();
	private static Vector<int[]> m_Current = new Vector<int[]>();
	private static CGParticlePlanarObject m_PlanarObject;
	private static float m_fGlobalScale = 1.0f;

	public static void Initialize()
	{
		m_Templates.clear();
		m_Current.removeAllElements();
	}

	public static void Uninitialize()
	{
		Initialize();
		m_PlanarObject = null;
	}

	public static void SetParticlePlanarObject(CGParticlePlanarObject object)
	{
		m_PlanarObject = object;
	}

	public static void SetGlobalScale(float scale) { m_fGlobalScale = scale; }
	public static float GetGlobalScale() { return m_fGlobalScale; }

	public static void CreateDynamicObjectTemplate(String file, String name)
	{
		InputStream is = FileManager.OpenFile(file);
		if (is == null)
			return;
		try { is.close(); } catch (Exception e) {}
		m_Templates.put(name, file);
	}

	public static void AddToCurrentDynamics(String name, float x, float y, float z)
	{
		if (m_Templates.containsKey(name))
			m_Current.addElement(new int[] { (int) x, (int) y, 0 });
	}

	public static void StepCurrentDynamics(int deltaTimeInMs)
	{
		for (int i = m_Current.size() - 1; i >= 0; i--)
		{
			int[] effect = m_Current.elementAt(i);
			effect[2] += deltaTimeInMs;
			if (effect[2] >= EFFECT_TIME_MS)
				m_Current.removeElementAt(i);
		}
	}
}
