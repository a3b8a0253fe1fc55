/*
 * A value read from the preferences. DEFAULT is what a read gets when nothing is stored; it does
 * not read 0.
 */
package com.dormerix.jewelclashppd;

public final class StoredValue
{
  public static final StoredValue DEFAULT = new StoredValue(Integer.valueOf(-1));
  private final Integer value;

  public StoredValue(Integer value)
  {
    this.value = value;
  }

  public Integer getValue()
  {
    return this.value;
  }
}
