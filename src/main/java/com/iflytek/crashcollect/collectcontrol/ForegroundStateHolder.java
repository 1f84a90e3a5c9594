/*
 * Keeps at most one lifecycle callback registered on the Application and treats the process as in
 * the foreground while any activity sits between onActivityStarted and onActivityStopped. It also
 * remembers the class name of the last resumed activity. Static register and unregister are
 * synchronized; isForeground and getForegroundActivityName read the static callback without
 * locking.
 */
package com.iflytek.crashcollect.collectcontrol;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.common.util.log.LogUtils;

import java.util.LinkedList;

/**
 * Tracks started activities to decide whether the process is in the foreground.
 * 持有前台activity名字及前后台状态
 */
public class ForegroundStateHolder implements Application.ActivityLifecycleCallbacks {


  private static ForegroundStateHolder callbacks;
  private static Application application;

  /**
   * Re-registering first removes the previous callback; if the new context is not an Application,
   * nothing is registered afterwards, so passing an Activity context leaves no callback at all.
   */
  public static synchronized void register(Context context) {
    if (context == null) {
      return;
    }
    boolean isSuccess = false;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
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
        callbacks = new ForegroundStateHolder();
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
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      if (callbacks != null) {
        application.unregisterActivityLifecycleCallbacks(callbacks);
        application = null;
        callbacks = null;
      }
    }
  }

  public static boolean isForeground() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      // The static field is copied to a local so a concurrent unregister cannot null it between
      // the check and the call.
      ForegroundStateHolder current = callbacks;
      if (current != null && current.isStarted()) {
        return true;
      }
    }
    return false;
  }

  public static String getForegroundActivityName() {
    ForegroundStateHolder current = callbacks;
    if (current != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      return current.getCurrentActivityName();
    }
    return null;
  }
    
    /*
     * 进程中当前Activity的name
     */
    volatile String currentActivityName;
    /*
     * 当前进程中已启动的Activity
     */
    volatile LinkedList<Activity> startedActivities = new LinkedList<Activity>();  

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // A list rather than a counter: stop removes the same Activity instance, and re-adding an
        // already present activity simply adds a second entry.
        startedActivities.add(activity);
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug("crashcollector_ForegroundStateHolder",
                    "current activity start count: " + startedActivities.size());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity != null) {
            currentActivityName = activity.getClass().getName();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities.remove(activity);
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug("crashcollector_ForegroundStateHolder",
                    "current activity stop count: " + startedActivities.size());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
    
    /**
     * 当前进程是否在前台
     */
    boolean isStarted() {
        return this.startedActivities.size() > 0;
    }

    /**
     * 获取进程当前的Activity
     */
    String getCurrentActivityName() {
        // Falls back to "keyboard" when no activity has been resumed since registration.
        return TextUtils.isEmpty(currentActivityName) ? "keyboard" : currentActivityName;
    }

}
