/*
 * Background service that waits a number of seconds given in the intent and then dispatches the
 * free-trial expiry event. It runs in the foreground while waiting. Destroying the service cancels
 * the dispatch only when the stored trial state reads 0.
 */
package com.solsalor.wrapper3;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;

import com.dormerix.jewelclashppd.PreferenceKeys;
import com.dormerix.jewelclashppd.StoredValue;
import com.dormerix.jewelclashppd.WrapperEvent;

public final class WIntentService extends IntentService
{
  /**
   * Intent extra holding the delay in seconds; onHandleIntent reads the same literal.
   */
  public static final String EXTRA_KEY = "kiss";
  private boolean stopRequested = false;

  public WIntentService()
  {
    this(WIntentService.class.getSimpleName());
  }

  public WIntentService(String name)
  {
    super(name);
  }

  private boolean isTrialExpired()
  {
    StoredValue storedValue = ServiceLocator.getInstance().getPreferences().get(PreferenceKeys.TRIAL_STATE, StoredValue.DEFAULT);
    // A missing stored value counts as not expired.
    return (storedValue != null) && (0 == storedValue.getValue().intValue());
  }

  // Sleeps in one-second steps until the delay has passed or a stop is requested.
  private void waitSeconds(long seconds)
  {
    long endTime = System.currentTimeMillis() + seconds * 1000L;
    // The flag is checked once per second, so a stop is noticed up to a second late and the wait
    // can run nearly a second past endTime; interruptions are ignored.
    while ((System.currentTimeMillis() < endTime) && (!this.stopRequested))
    {
      try
      {
        Thread.sleep(1000L);
      }
      catch (InterruptedException e)
      {
      }
    }
  }

  @Override
  public void onCreate()
  {
    super.onCreate();
    // The stored trial state read on destroy comes from the app's preferences, reached through
    // this service's application context.
    ServiceLocator.getInstance().setContext(getApplicationContext());
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // The flag is set only when the trial state is 0; otherwise a pending wait continues and still
    // dispatches.
    if (isTrialExpired())
      this.stopRequested = true;
  }

  @Override
  protected void onHandleIntent(Intent intent)
  {
    // Runs in the foreground under notification ID 1 while the wait lasts.
    startForeground(1, new Notification());
    // A missing extra gives 0, which skips both waiting and dispatch; e.g. a value of 30 waits 30
    // seconds and then dispatches.
    long delay = intent.getIntExtra("kiss", 0);
    if (delay > 0L)
    {
      waitSeconds(delay);
      if (!this.stopRequested)
        GameServices.getInstance().getEventDispatcher().dispatch(WrapperEvent.FREE_TRIAL_EXPIRY);
    }
  }
}
