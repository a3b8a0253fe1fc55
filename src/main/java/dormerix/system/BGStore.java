/*
 * Wraps a named internal-storage file as either a read-only or a write-only data stream. The
 * static open methods return null when InternalStorage cannot open the file, so callers must check
 * the result before calling getInStream or getOutStream. close releases whichever stream exists
 * and belongs after each successful open.
 */
package dormerix.system;

import dormerix.core.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BGStore
{
  private DataInputStream in;
  private DataOutputStream out;
  private String storeName;

  /**
   * Only the non-null stream gets wrapped, so a store opened for reading has a null out stream and
   * the reverse.
   */
  private BGStore(InputStream inputStream, OutputStream outputStream, String name)
  {
    this.storeName = name;
    if (inputStream != null)
      this.in = new DataInputStream(inputStream);
    if (outputStream != null)
      this.out = new DataOutputStream(outputStream);
  }

  public static boolean checkStoreExists(String name)
  {
    return InternalStorage.CheckFile(name);
  }

  public static void deleteStore(String name)
  {
    InternalStorage.DeleteFile(name);
  }

  public static BGStore openStoreToRead(String name)
  {
    InputStream inputStream = InternalStorage.ReadFromFile(name);
    if (inputStream != null)
      return new BGStore(inputStream, null, name);
    return null;
  }

  public static BGStore openStoreToWrite(String name)
  {
    OutputStream outputStream = InternalStorage.WriteToFile(name);
    if (outputStream != null)
      return new BGStore(null, outputStream, name);
    return null;
  }

  public static void readDefaults()
  {
  }

  public static void restoreGameState()
  {
  }

  public static void storeGameState()
  {
  }

  /**
   * Each stream is nulled after closing, so a second close does nothing. An IOException is logged
   * with the store name and not rethrown, and if closing in throws, out is not reached.
   */
  public void close()
  {
    try
    {
      if (this.in != null)
      {
        this.in.close();
        this.in = null;
      }
      if (this.out != null)
      {
        this.out.close();
        this.out = null;
      }
      return;
    }
    catch (IOException e)
    {
      Log.DEBUG_LOG(4, "Failed to close store + name: " + this.storeName);
      e.printStackTrace();
    }
  }

  public DataInputStream getInStream()
  {
    // Null for a store opened for writing, and after close.
    return this.in;
  }

  public DataOutputStream getOutStream()
  {
    return this.out;
  }
}
