/*
 * Reads stored values from the app's SharedPreferences by key name.
 */
package com.solsalor.wrapper3;

import android.content.SharedPreferences;

import com.dormerix.jewelclashppd.PreferenceKeys;
import com.dormerix.jewelclashppd.StoredValue;

public final class Preferences
{
  private final SharedPreferences sharedPreferences;

  Preferences(SharedPreferences sharedPreferences)
  {
    this.sharedPreferences = sharedPreferences;
  }

  // Gives defaultValue when nothing is stored under the key.
  public StoredValue get(PreferenceKeys key, StoredValue defaultValue)
  {
    if (!this.sharedPreferences.contains(key.name()))
      return defaultValue;
    return new StoredValue(Integer.valueOf(this.sharedPreferences.getInt(key.name(), 0)));
  }
}
