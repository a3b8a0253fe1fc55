/*
 * Contract for an interstitial ad provider: set it up with initializeWithListener, forward pause
 * and resume from the host, test isAdAvailable for a tag before showAd, and call destroy when
 * finished.
 */
package com.solsalor.wrapper3.interstitial;

import android.content.Context;

public interface InterstitialService
{
  public void destroy();

  public void initialize();

  public void initializeWithListener(Context context, String appId, String placement, AnalyticsTracker tracker);

  public boolean isAdAvailable(String adTag);

  /**
   * Lets callers recognise the provider's own ad activity by class name.
   */
  public boolean isVungleAdvert(String className);

  public void pause();

  public void resume();

  public void showAd(String adTag);
}
