package com.iflytek.printer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the started activities of PrinterApp. When the count goes from 0 to 1 the app has come
 * to the foreground and PrinterApp.onSwitchForeground runs; when it drops back to 0 the app is in
 * the background.
 */
class PrinterLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final PrinterApp app;

    PrinterLifecycleCallbacks(PrinterApp app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        app.activityCount++;
        if (app.activityCount == 1 && !app.foreground) {
            app.foreground = true;
            app.onSwitchForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        app.activityCount--;
        if (app.activityCount <= 0) {
            app.activityCount = 0;
            app.foreground = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
