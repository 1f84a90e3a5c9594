/*
 * A Runnable posted by AnrCrashHandler after a trace file event: it carries the file path and
 * error state, passes them to handleTraceFile when the path is non-empty, logs any throwable, and
 * clears the owner's pendingTask in every case, so a later event does not try to remove a task
 * that has already run.
 */
package com.iflytek.crashcollect.anr;

import android.app.ActivityManager;
import android.text.TextUtils;

import com.iflytek.common.util.log.LogUtils;

class TraceFileTask implements Runnable
{
  final AnrCrashHandler owner;
  private ActivityManager.ProcessErrorStateInfo info;
  private String path;

  public TraceFileTask(AnrCrashHandler owner, String path, ActivityManager.ProcessErrorStateInfo info)
  {
    this.owner = owner;
    this.path = path;
    this.info = info;
  }

  public void run()
  {
    if (LogUtils.isLogEnabled())
      LogUtils.verbose("crashcollector_AnrCrashHandler", "handleFileChange | filepath = " + this.path);
    try
    {
      if (!TextUtils.isEmpty(this.path))
        this.owner.handleTraceFile(this.path, this.info);
    }
    catch (Throwable error)
    {
      if (LogUtils.isLogEnabled())
        LogUtils.verbose("crashcollector_AnrCrashHandler", "handleFileChange error", error);
    }
    finally
    {
      this.owner.pendingTask = null;
    }
  }
}
