/*
 * Contract for an interstitial ad provider: set it up with initializeWithListener, forward pause
 * and resume from the host, test isAdAvailable for a tag before showAd, and call destroy when
 * finished.
 */
package com.solsalor.wrapper3.interstitial;

import android.content.Context;

public abstract interface InterstitialService
{
  public abstract void destroy();

  public abstract void initialize();

  public abstract void initializeWithListener(Context context, String appId, String placement, AnalyticsTracker tracker);

  public abstract boolean isAdAvailable(String adTag);

  /**
   * Lets callers recognise the provider's own ad activity by class name.
   */
  public abstract boolean isVungleAdvert(String className);

  public abstract void pause();

  public abstract void resume();

  public abstract void showAd(String adTag);
}
