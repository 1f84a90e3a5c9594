/*
 * Tracks live activities so that account data is released when the last activity is destroyed and
 * re-initialized when an activity is created again. If the last activity is destroyed for a
 * configuration change, a flag is set instead. That flag stops both the unInit and the
 * re-initialization for the recreated activity.
 */
package com.iflytek.framelib.biz;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.biz.user.UserAccountManager;

import java.util.ArrayList;
import java.util.List;

public class UserActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "StatActivityLifecycleCallbacks";

    private final Application mApplication;
    /**
     * Holds each created activity until it is destroyed; only whether the list is empty matters.
     */
    private final List<Activity> mActivityList = new ArrayList<>();
    /**
     * True only between a configuration-change destroy of the last activity and the next creation.
     */
    private boolean mLastChangingConfigurations;

    public UserActivityLifecycleCallbacks(Application application) {
        mApplication = application;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Example: a lone activity rotates. The destroy leaves the list empty with
        // isChangingConfigurations true, so the flag is set. The recreated activity then sees the
        // flag, skips reInit and clears it.
        boolean startFromBuckground = mActivityList.isEmpty() && !mLastChangingConfigurations;
        mLastChangingConfigurations = false;
        mActivityList.add(activity);

        if (startFromBuckground) {
            Logger2.info(TAG, "当前activity数量为0，正在重新初始化用户信息");
            UserAccountManager userAccountManager = UserAccountManager.getInstance(mApplication);
            userAccountManager.reInit();
        }


    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        mActivityList.remove(activity);

        if (mActivityList.isEmpty() && activity.isChangingConfigurations()) {
            mLastChangingConfigurations = true;
        } else if (mActivityList.isEmpty()) {
            Logger2.info(TAG, "所有界面均已经退出，销毁用户信息");
            UserAccountManager userAccountManager = UserAccountManager.getInstance(mApplication);
            userAccountManager.unInit();
        }
    }
}
