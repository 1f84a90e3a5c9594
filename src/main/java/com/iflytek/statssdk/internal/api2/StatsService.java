/*
 * Contract for the SDK's internal statistics reporter: it receives upload results, timed event
 * codes with details, interface monitor logs and user identity, and holds an enabled switch that
 * isEnabled reads back.
 */
package com.iflytek.statssdk.internal.api2;

import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.entity.pb.nano.AnonLogin$UserInfo;
import com.iflytek.statssdk.upload.UploadResult;

public abstract interface StatsService
{
  public abstract void onUploadResult(UploadResult result);

  public abstract void reportEvent(long time, int code, String detail);

  public abstract void setUserInfo(AnonLogin$UserInfo userInfo);

  public abstract void setUserId(String userId);

  public abstract void setEnabled(boolean enabled);

  public abstract boolean isEnabled();

  public abstract void reportMonitor(InterfaceMonitorLog log);
}
