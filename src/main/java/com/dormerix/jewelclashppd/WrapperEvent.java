/*
 * Events the wrapper dispatches to the game.
 */
package com.dormerix.jewelclashppd;

public enum WrapperEvent
{
  FREE_TRIAL_EXPIRY
}
