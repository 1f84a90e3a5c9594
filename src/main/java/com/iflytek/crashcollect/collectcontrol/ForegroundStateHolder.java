package com.iflytek.crashcollect.collectcontrol;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.common.util.log.LogUtils;

import java.util.LinkedList;

/**
 * Tracks started activities to decide whether the process is in the foreground.
 */
class ForegroundStateHolder implements Application.ActivityLifecycleCallbacks {
    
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
        // An activity counts from onActivityStarted until onActivityStopped; the list holds it in
        // between.
        startedActivities.add(activity);
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug("crashcollector_ForegroundStateHolder",
                    "current activity start count: " + startedActivities.size());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity != null) {
            // This is not cleared on pause or stop, so it names the last resumed activity.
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
    boolean isForeground() {
        // True while at least one activity is started but not yet stopped.
        return this.startedActivities.size() > 0;
    }

    /**
     * 获取进程当前的Activity
     */
    String getForegroundActivityName() {
        // Falls back to "keyboard" until an activity has been resumed.
        return TextUtils.isEmpty(currentActivityName) ? "keyboard" : currentActivityName;
    }

}
