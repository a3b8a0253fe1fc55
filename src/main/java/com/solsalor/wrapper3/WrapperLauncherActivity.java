/*
 * Launcher base: starts the activity whose class name getTargetActivityClassName returns, then
 * finishes.
 */
package com.solsalor.wrapper3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class WrapperLauncherActivity extends Activity
{
  protected abstract String getTargetActivityClassName();

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    startActivity(new Intent().setClassName(this, getTargetActivityClassName()));
    finish();
  }
}
