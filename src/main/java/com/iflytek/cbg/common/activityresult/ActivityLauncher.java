/*
 * Starts activities and delivers their results to a callback instead of the host's
 * onActivityResult, by way of a headless LauncherFragment attached to the host under the tag
 * "ActivityLauncher". Construction reuses a fragment already under that tag or adds one, so every
 * launcher built for the same activity shares one fragment and its pending callbacks.
 */
package com.iflytek.cbg.common.activityresult;

import android.content.Intent;

import androidx.annotation.MainThread;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class ActivityLauncher {

    private final FragmentActivity activity;
    private final LauncherFragment launcherFragment;

    /**
     * @param source 宿主Activity
     */
    @MainThread
    public static ActivityLauncher from(FragmentActivity source) {

        return new ActivityLauncher(source);
    }

    private ActivityLauncher(FragmentActivity activity) {

        this.activity = activity;

        this.launcherFragment = getOrAddFragment(activity);
    }

    private LauncherFragment getOrAddFragment(FragmentActivity activity) {

        LauncherFragment launcerFragment = findFragment(activity);

        if(launcerFragment == null) {

            launcerFragment = LauncherFragment.newInstance();

            final FragmentManager fm = activity.getSupportFragmentManager();

            fm.beginTransaction().add(launcerFragment, "ActivityLauncher").commitAllowingStateLoss();

            // Runs the add now, so the fragment is attached before launch starts an activity and a
            // later lookup by tag finds it.
            fm.executePendingTransactions();
        }

        return launcerFragment;
    }

    private LauncherFragment findFragment(FragmentActivity activity) {

        return (LauncherFragment) (activity.getSupportFragmentManager().findFragmentByTag("ActivityLauncher"));
    }

    public void launch(Intent intent, ActivityResultCallback callback) {

        launcherFragment.startForResult(intent, callback);
    }
}
