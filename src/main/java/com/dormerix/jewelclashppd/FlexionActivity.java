/*
 * Launcher activity that hands control to the game's AppActivity by naming it to the wrapper base
 * class.
 */
package com.dormerix.jewelclashppd;

public final class FlexionActivity extends com.solsalor.wrapper3.WrapperLauncherActivity
{
  @Override
  protected String getTargetActivityClassName()
  {
    return "com.dormerix.jewelclashppd.AppActivity";
  }
}
