/*
 * Clears the "xcrash" path under the app's files directory through CursorCloser.delete, logging
 * any throwable; a null context does nothing.
 */
package com.iflytek.crashcollect.anr;

import android.content.Context;

import com.iflytek.common.util.io.CursorCloser;
import com.iflytek.common.util.log.LogUtils;

public class AnrHelper
{
  public static void clearCache(Context context)
  {
    if (context == null)
      return;
    try
    {
      CursorCloser.delete(context.getFilesDir().getAbsolutePath() + "/xcrash");
      return;
    }
    catch (Throwable error)
    {
      if (LogUtils.isLogEnabled())
        LogUtils.warn("crashcollector_AnrHelper", "clear cache error", error);
    }
  }
}
