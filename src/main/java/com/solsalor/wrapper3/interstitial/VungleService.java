/*
 * Adapts VunglePub's static API to InterstitialService. initializeWithListener stores the context,
 * app id, placement and tracker, initializes the SDK and registers a VungleEventListener that is
 * given this service. initialize repeats init with the stored values, so it only has them after
 * initializeWithListener has run. showAd records the tag in activeAdTag before displaying.
 */
package com.solsalor.wrapper3.interstitial;

import android.content.Context;

import com.vungle.sdk.VunglePub;

public class VungleService
  implements InterstitialService
{
  private static final String TAG = InterstitialService.class.getSimpleName();
  private String appId;
  private AnalyticsTracker tracker;
  /**
   * Set by showAd; volatile so that reads on other threads see the latest tag.
   */
  volatile String activeAdTag;
  private Context context;
  private String placement;

  @Override
  public void destroy()
  {
  }

  @Override
  public void initialize()
  {
    VunglePub.init(this.context, this.appId);
  }

  @Override
  public void initializeWithListener(Context context, String appId, String placement, AnalyticsTracker tracker)
  {
    this.context = context;
    this.appId = appId;
    this.placement = placement;
    this.tracker = tracker;
    VunglePub.init(context, appId);
    VunglePub.setEventListener(new VungleEventListener(this, tracker, placement));
  }

  @Override
  public boolean isAdAvailable(String adTag)
  {
    boolean available = VunglePub.isVideoAvailable();
    // Unavailability is logged as a NoVideo event with the placement and tag, so tracker must
    // already be set by initializeWithListener or this throws a NullPointerException.
    if (!available)
      this.tracker.logEvent(this.placement, "NoVideo", adTag, System.currentTimeMillis());
    return available;
  }

  @Override
  public boolean isVungleAdvert(String className)
  {
    // Matches only this exact fully qualified class name.
    return "com.vungle.sdk.VungleAdvert".equals(className);
  }

  @Override
  public void pause()
  {
    VunglePub.onPause();
  }

  @Override
  public void resume()
  {
    VunglePub.onResume();
  }

  @Override
  public void showAd(String adTag)
  {
    this.activeAdTag = adTag;
    VunglePub.displayAdvert();
  }
}
