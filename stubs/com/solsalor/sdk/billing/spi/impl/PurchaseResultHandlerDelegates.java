/*
 * Stand-in for the billing service's purchase result delegate (the billing service is not
 * rebuilt): DEFAULT does nothing on the lifecycle callbacks and answers every purchase result as
 * unpaid, so nothing is ever granted.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.content.Intent;

final class PurchaseResultHandlerDelegates
{
  static final ActivityLifecycleDelegate DEFAULT = new ActivityLifecycleDelegate()
  {
    public void attach(Activity activity)
    {
    }

    // Any result, whatever its codes and data, counts as unpaid.
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }

    public void onCreate()
    {
    }

    public void onDestroy()
    {
    }

    public void onPause()
    {
    }

    public void onResume()
    {
    }

    public void onStart()
    {
    }

    public void onStop()
    {
    }
  };
}
