/*
 * Hosts a purchase flow as a transparent activity that forwards every lifecycle callback to an
 * ActivityLifecycleDelegate after the superclass call. The delegate is attached to this activity
 * in onCreate before its own onCreate runs. The first activity result reaches the delegate and
 * then finishes the activity.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

public class PurchaseResultHandlerActivity extends Activity
{
  static final String KEY_PARAMS = "PURCHASE_FLOW_PARAMS";
  private final ActivityLifecycleDelegate delegate;

  public PurchaseResultHandlerActivity()
  {
    // Android creates activities through the no-argument constructor, so that path uses the
    // default delegate; the other constructor lets a different delegate be supplied.
    this(PurchaseResultHandlerDelegates.DEFAULT);
  }

  public PurchaseResultHandlerActivity(ActivityLifecycleDelegate delegate)
  {
    this.delegate = delegate;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    this.delegate.onActivityResult(requestCode, resultCode, data);
    // Finishing right after forwarding means each instance handles one result.
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // A transparent background keeps whatever lies behind visible.
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // attach must come before onCreate so the delegate already holds the activity when it starts.
    this.delegate.attach(this);
    this.delegate.onCreate();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    this.delegate.onDestroy();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    this.delegate.onPause();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    this.delegate.onResume();
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    this.delegate.onStart();
  }

  @Override
  public void onStop()
  {
    super.onStop();
    this.delegate.onStop();
  }
}
