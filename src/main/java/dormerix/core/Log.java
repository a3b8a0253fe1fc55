/*
 * Debug log of the engine: DEBUG_LOG takes a channel number and a message, i writes a tagged info
 * line; both go to Android's log.
 */
package dormerix.core;

public class Log
{
	public static void DEBUG_LOG(int channel, String message)
	{
		android.util.Log.d("dormerix" + channel, message);
	}

	public static void i(String tag, String message)
	{
		android.util.Log.i(tag, message);
	}
}
