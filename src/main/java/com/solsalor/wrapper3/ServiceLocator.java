/*
 * Holds the preferences; WIntentService hands on its application context when it is created.
 */
package com.solsalor.wrapper3;

import android.content.Context;

public final class ServiceLocator
{
  private static final ServiceLocator INSTANCE = new ServiceLocator();
  private Preferences preferences;

  public static ServiceLocator getInstance()
  {
    return INSTANCE;
  }

  public void setContext(Context context)
  {
    // The app's default SharedPreferences file.
    this.preferences = new Preferences(context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE));
  }

  public Preferences getPreferences()
  {
    return this.preferences;
  }
}
