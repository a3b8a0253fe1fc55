/*
 * Keys of the values kept in the preferences; a key's name is its name in the SharedPreferences.
 */
package com.dormerix.jewelclashppd;

public enum PreferenceKeys
{
  TRIAL_STATE
}
