/*
 * Holds user settings in static fields and saves them to the "Options" store as a fixed binary
 * record. The record holds the language int, then the language-selected, music, sound and
 * vibration booleans. Read and write must keep that order; volumes are not part of the record.
 */
package dormerix.system;

import dormerix.core.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Options {

	public static float MusicVolume = 0.5f;
	public static float SoundVolume = 0.5f;

	public static boolean MusicOnOff = true;
	public static boolean SoundOnOff = true;
	public static boolean Vibration = false;
	
	public static int languageID = 0;
	public static boolean isLanguageSelected = false;
	
	public static void reset() {
		MusicOnOff = false;
		SoundOnOff = true;
		Vibration = false;
		
		MusicVolume = 0.5f;
		SoundVolume = 0.5f;
	}
	
	public static boolean readConfigurationFromStore() 
	{
		BGStore rs = BGStore.openStoreToRead("Options");
		boolean success = true;
		
		try 
		{
			DataInputStream dis = rs.getInStream();
			// An empty or missing stream leaves the current values and still returns true.
			if (dis != null && dis.available() > 0) 
			{
				languageID = dis.readInt();
				
				isLanguageSelected = dis.readBoolean();
				
				MusicOnOff = dis.readBoolean();
				MusicOnOff = false;
				
				SoundOnOff = dis.readBoolean();
				
				Vibration = dis.readBoolean();
			}
			rs.close();
		} 
		catch (Exception e) 
		{
			// Any read failure, including a short record, closes the store, resets the music,
			// sound and vibration settings and returns false; languageID is left as read so far.
			Log.DEBUG_LOG(4, "Reading Options settings from RS failed!");
			if (rs != null)
				rs.close();
			
			reset();
			success = false;
		}
		
		return success;
	}

	public static void writeConfigurationToStore() 
	{
		BGStore rs = BGStore.openStoreToWrite("Options");

		try 
		{
			DataOutputStream dos = rs.getOutStream();

			dos.writeInt(languageID);

			dos.writeBoolean(isLanguageSelected);
			
			dos.writeBoolean(MusicOnOff);

			dos.writeBoolean(SoundOnOff);
			
			dos.writeBoolean(Vibration);

			rs.close();
		} catch (IOException ioe) {
			Log.DEBUG_LOG(4, "Serialization of options failed!");
			ioe.printStackTrace();
		}
	}
}
