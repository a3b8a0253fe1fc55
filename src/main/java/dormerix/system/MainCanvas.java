/*
 * Answers the canvas-style queries the rest of the game makes, mostly as no-ops. Screen size comes
 * from CGCamera's view extent and direction state from public flags that other code sets, while
 * drawing, key-mapping and visibility calls do nothing or return fixed values.
 */
package dormerix.system;

import android.graphics.Canvas;

import dormerix.graphic3d.CGCamera;

public class MainCanvas
{
  private boolean NokiaUIAvailable = false;
  /**
   * Written directly by input code; the Is...Pressed getters only read these flags.
   */
  public boolean isDownPressed = false;
  public boolean isForeground = true;
  public boolean isLeftPressed = false;
  public boolean isRightPressed = false;
  public boolean isUpPressed = false;

  public void CheckNokia()
  {
  }

  public void FlushGraphics()
  {
  }

  public Canvas GetGraphics()
  {
    // Always null, so callers cannot draw through it.
    return null;
  }

  public boolean IsDownPressed()
  {
    return this.isDownPressed;
  }

  public boolean IsLeftPressed()
  {
    return this.isLeftPressed;
  }

  public boolean IsRightPressed()
  {
    return this.isRightPressed;
  }

  public boolean IsUpPressed()
  {
    return this.isUpPressed;
  }

  public void Repaint()
  {
  }

  public int getGameAction(int keyCode)
  {
    return 0;
  }

  public int getHeight()
  {
    return CGCamera.m_nViewDY;
  }

  public int getWidth()
  {
    return CGCamera.m_nViewDX;
  }

  public boolean isShown()
  {
    return false;
  }
}
