/*
 * Holds a process-wide list of TmpWorldObject templates read from a binary stream, where an
 * object's position in the list serves as its ID. Import reads a count and then that many records,
 * appending each through Add. Repeated imports without Clear therefore extend the list and leave
 * earlier entries where they were.
 */
package dormerix.project_gameplay;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class TmpWorldObjectsDataBase
{
  /**
   * Shared by all callers, and indices act as IDs, so removing or reordering elements changes what
   * GetByID returns.
   */
  public static Vector m_vector = new Vector();

  static void Add(TmpWorldObject object)
  {
    m_vector.addElement(object);
  }

  static void Clear()
  {
    m_vector.removeAllElements();
  }

  static TmpWorldObject GetByID(int id)
  {
    // Out-of-range ids, including negative ones, give null rather than an exception; e.g. with 3
    // objects loaded, id 3 returns null.
    if ((id >= 0) && (id < m_vector.size()))
      return (TmpWorldObject)m_vector.elementAt(id);
    return null;
  }

  public static int Import(DataInputStream stream)
    throws IOException
  {
    // Each record is two length-prefixed names followed by fixed fields in the read order below,
    // so reordering any read misaligns every later field.
    int count = stream.readInt();
    System.out.println("TmpObjects = " + count);
    for (int j = 0; j < count; j++)
    {
      String textureName;
      // Each byte is widened to one char, so only single-byte characters come through intact; a
      // length of zero or less gives an empty name and reads no bytes.
      int textureNameLength = stream.readInt();
      if (textureNameLength > 0)
      {
        char[] textureNameChars = new char[textureNameLength];
        for (int c = 0; c < textureNameLength; c++)
          textureNameChars[c] = (char)stream.readByte();
        textureName = new String(textureNameChars);
      }
      else
      {
        textureName = new String("");
      }
      String texture2Name;
      int texture2NameLength = stream.readInt();
      if (texture2NameLength > 0)
      {
        char[] texture2NameChars = new char[texture2NameLength];
        for (int c = 0; c < texture2NameLength; c++)
          texture2NameChars[c] = (char)stream.readByte();
        texture2Name = new String(texture2NameChars);
      }
      else
      {
        texture2Name = new String("");
      }
      TmpWorldObject object = new TmpWorldObject();
      object.m_szTextureName = new String(textureName);
      object.m_szTexture2Name = new String(texture2Name);
      // Width and height are read as 32-bit ints and the mirror flag as a single byte; m_fMoveByX
      // is the only float in the record.
      object.m_fW = stream.readInt();
      object.m_fH = stream.readInt();
      object.m_nMirrored = stream.readByte();
      object.m_nAnimSize = stream.readInt();
      object.m_nAnimGridX = stream.readInt();
      object.m_nAnimGridY = stream.readInt();
      object.m_nAnimFrameTime = stream.readInt();
      object.m_nAnimStopDelay = stream.readInt();
      object.m_nStartFrame = stream.readInt();
      object.m_fMoveByX = stream.readFloat();
      object.m_nCollisionID = stream.readInt();
      object.m_nStayOnLastFrame = stream.readInt();
      object.m_nHideCollisionObject = stream.readInt();
      Add(object);
    }
    // Always returns 1; a truncated stream ends the import through an IOException instead.
    return 1;
  }
}
