/*
 * Receives the lifecycle callbacks and activity results of the activity it is attached to.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.content.Intent;

public interface ActivityLifecycleDelegate
{
  void attach(Activity activity);

  void onActivityResult(int requestCode, int resultCode, Intent data);

  void onCreate();

  void onDestroy();

  void onPause();

  void onResume();

  void onStart();

  void onStop();
}
