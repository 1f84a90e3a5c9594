/*
 * Abstraction for sending a request of a numeric type with multi-valued parameters, reporting
 * completion to a listener and returning a boolean result.
 */
package com.iflytek.statssdk.internal.api2;

import com.iflytek.statssdk.upload.OnRequestEndListener;

import java.util.List;
import java.util.Map;

public abstract interface RequestSender
{
  public abstract boolean send(int type, Map<String, List<String>> params, OnRequestEndListener listener);
}
