package com.iflytek.ebg.aistudy.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Follows the app's activities for one float window: on each resumed activity it asks the window
 * to show or hide by the filter (show only on the listed pages, or hide on the listed pages), and
 * it tells when the app has left the foreground.
 */
class FloatLifecycle implements Application.ActivityLifecycleCallbacks {
    private final Class<?>[] mActivities;
    private final boolean mShowFilter;
    private final LifecycleListener mListener;
    private final Application mApplication;
    private int mStartedCount;

    FloatLifecycle(Context context, boolean showFilter, Class<?>[] activities, LifecycleListener listener) {
        mShowFilter = showFilter;
        mActivities = activities;
        mListener = listener;
        mApplication = (Application) context.getApplicationContext();
        mApplication.registerActivityLifecycleCallbacks(this);
    }

    void unregister() {
        mApplication.unregisterActivityLifecycleCallbacks(this);
    }

    private boolean isListed(Activity activity) {
        if (mActivities == null) {
            return false;
        }
        for (Class<?> c : mActivities) {
            if (c != null && c.isInstance(activity)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        boolean listed = isListed(activity);
        if (mShowFilter == listed) {
            mListener.onShow();
        } else {
            mListener.onHide();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStartedCount--;
        if (mStartedCount <= 0) {
            mStartedCount = 0;
            mListener.onBackToDesktop();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
