package com.iflytek.crashcollect.collectcontrol;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.iflytek.common.util.log.LogUtils;

/**
 * 持有前台activity名字及前后台状态
 */
public class ForegroundStateHolder {

  private static ForegroundActivityCallbacks callbacks;
  private static Application application;

  /**
   * Only an Application context registers. Any earlier registration is dropped first, so passing
   * another kind of context leaves nothing registered.
   */
  public static synchronized void register(Context context) {
    if (context == null) {
      return;
    }
    boolean isSuccess = false;
    // Activity lifecycle callbacks exist only from API 14. Below that, no state is ever tracked.
    if (Build.VERSION.SDK_INT >= 14) {
      // 先取消已注册的回调，再重新注册
      if (application != null && callbacks != null) {
        application.unregisterActivityLifecycleCallbacks(callbacks);
        callbacks = null;
        application = null;
        if (LogUtils.isDebugMode()) {
          LogUtils.debug("crashcollector_ForegroundStateHolder", "unregister old activity lifecycleCallback success!");
        }
      }
      if (callbacks == null && context instanceof Application) {
        callbacks = new ForegroundActivityCallbacks();
        application = (Application) context;
        application.registerActivityLifecycleCallbacks(callbacks);
        isSuccess = true;
      }
    }

    if (LogUtils.isDebugMode()) {
      if (isSuccess) {
        LogUtils.debug("crashcollector_ForegroundStateHolder", "register activity lifecycleCallback success!");
      } else {
        LogUtils.debug("crashcollector_ForegroundStateHolder",
            "register activity lifecycleCallback failure! context: " + context.getClass().getName());
      }
    }
  }

  public static synchronized void unregister() {
    if (application == null) {
      return;
    }
    if (Build.VERSION.SDK_INT >= 14) {
      if (callbacks != null) {
        application.unregisterActivityLifecycleCallbacks(callbacks);
        application = null;
        callbacks = null;
      }
    }
  }

  /**
   * Not synchronized. The field is copied to a local so a concurrent unregister cannot null it
   * between the check and the call.
   */
  public static boolean isForeground() {
    if (Build.VERSION.SDK_INT >= 14) {
      ForegroundActivityCallbacks current = callbacks;
      if (current != null && current.isForeground()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns null when nothing is registered.
   */
  public static String getForegroundActivityName() {
    if (callbacks != null && Build.VERSION.SDK_INT >= 14) {
      return callbacks.getForegroundActivityName();
    }
    return null;
  }
}
