/*
 * Callback receiving a numeric status code together with a boolean value when that status changes.
 */
package com.iflytek.statssdk.internal.api2;

public abstract interface StatusListener
{
  public abstract void onStatusChanged(int status, boolean value);
}
