/*
 * Thin layer over the app's private file area, reached through a static Context. m_Context must be
 * set before any method here is called, since each one dereferences it.
 */
package dormerix.system;

import android.content.Context;

import dormerix.core.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class InternalStorage
{
  public static Context m_Context;

  public static boolean CheckFile(String name)
  {
    boolean found = false;
    String[] files = m_Context.fileList();
    for (int i = 0; i < files.length; i++)
    {
      // intern() on both sides makes the reference comparison behave as string equality; a null
      // name would throw.
      if (files[i].intern() != name.intern())
        continue;
      found = true;
      break;
    }
    return found;
  }

  public static boolean DeleteFile(String name)
  {
    return m_Context.deleteFile(name);
  }

  public static InputStream ReadFromFile(String name)
  {
    FileInputStream fileInputStream = null;
    try
    {
      // Any failure is logged and gives null instead of propagating.
      fileInputStream = m_Context.openFileInput(name);
      Log.DEBUG_LOG(16, "Store opened for read sucessfully:" + name);
    }
    catch (Exception e)
    {
      Log.DEBUG_LOG(4, "Could not open file: " + name);
      e.printStackTrace();
    }
    return fileInputStream;
  }

  public static OutputStream WriteToFile(String name)
  {
    try
    {
      // MODE_PRIVATE overwrites an existing file. Any exception is swallowed without a log entry
      // and the method returns null.
      FileOutputStream fileOutputStream = m_Context.openFileOutput(name, Context.MODE_PRIVATE);
      Log.DEBUG_LOG(16, "Store opened for write sucessfully:" + name);
      return fileOutputStream;
    }
    catch (Exception e)
    {
    }
    return null;
  }
}
