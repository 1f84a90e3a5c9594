/*
 * Single-method contract for objects whose state can be reset on demand.
 */
package com.iflytek.statssdk.internal.api2;

public abstract interface Resettable
{
  public abstract void reset();
}
