/*
 * Starts activities for a result through an ActivityResultFragment that is added to the given
 * FragmentActivity without a container. The fragment is reused when one tagged "ActivityLauncher"
 * is already attached. The constructor attaches it right away, so start can forward the Intent and
 * callback to it immediately.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class ActivityResultHelper {

    public static ActivityResultHelper create(FragmentActivity activity) {
        return new ActivityResultHelper(activity);
    }

    private final FragmentActivity activity;
    private final ActivityResultFragment fragment;

    private ActivityResultHelper(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = attachFragment(activity);
    }

    private ActivityResultFragment attachFragment(FragmentActivity activity) {
        ActivityResultFragment fragment = findFragment(activity);
        if (fragment == null) {
            fragment = ActivityResultFragment.newInstance();
            FragmentManager fm = activity.getSupportFragmentManager();
            fm.beginTransaction().add(fragment, "ActivityLauncher").commitAllowingStateLoss();
            // Runs the add at once, so the fragment is attached before start forwards to it and a
            // later findFragment on the same activity finds it.
            fm.executePendingTransactions();
        }
        return fragment;
    }

    private ActivityResultFragment findFragment(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        return (ActivityResultFragment) fm.findFragmentByTag("ActivityLauncher");
    }

    public void start(Intent intent, ActivityResultCallback callback) {
        fragment.startActivityWithCallback(intent, callback);
    }
}
