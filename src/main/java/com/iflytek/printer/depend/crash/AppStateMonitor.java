/*
 * Registers an activity lifecycle listener that counts started activities and pushes the result
 * into ForegroundState, plus a screen on/off receiver that sets forceBackground. Only the first
 * call of start whose application context is an Application registers anything; every later call
 * returns at once.
 */
package com.iflytek.printer.depend.crash;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.iflytek.printer.depend.foreground.ForegroundState;

/**
 * Keeps the foreground state that crash reports carry: ForegroundState follows the number of
 * started activities of the main process, and forceBackground is set while the screen is off
 * (nothing is shown then, whatever the activities say).
 */
final class AppStateMonitor {
    /**
     * This is volatile so that a write from the broadcast receiver is seen by threads that read it
     * without the class lock.
     */
    static volatile boolean forceBackground;
    /**
     * Guards start so the listener and receiver are registered at most once; it is read and set
     * only under the class lock.
     */
    private static boolean started;
    /**
     * This counts activities between onActivityStarted and onActivityStopped; only the lifecycle
     * callbacks change it.
     */
    private static int startedActivities;

    private AppStateMonitor() {
    }

    static synchronized void start(Context context) {
        // The method returns before setting started when the context is not an Application, so a
        // later call with a suitable context can still register.
        if (started || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        started = true;
        Application app = (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
                ForegroundState.setForeground(true);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The count is clamped at zero because an activity started before registration can
                // still be stopped; without the clamp the count would fall one short, and the app
                // would read as background while an activity is still started.
                startedActivities = Math.max(0, startedActivities - 1);
                ForegroundState.setForeground(startedActivities > 0);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // The receiver is registered on the application, so it lasts as long as the application
        // does.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Screen-off sets the flag and screen-on clears it; the filter admits only these
                // two actions.
                forceBackground = Intent.ACTION_SCREEN_OFF.equals(intent.getAction());
            }
        }, filter);
    }
}
