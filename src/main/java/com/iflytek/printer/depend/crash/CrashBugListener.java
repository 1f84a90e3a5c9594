/*
 * Adapts the crash SDK's BugListener to the app's CrashEventListener. Each bug or ANR record is
 * flattened by CrashCollectorHelper.buildExtraMap and handed to the callback together with the
 * stored context. With a null callback both events do nothing, and onBug returns false.
 */
package com.iflytek.printer.depend.crash;

import android.content.Context;

import com.iflytek.crashcollect.bug.BugEntity;
import com.iflytek.crashcollect.bug.BugListener;

import java.util.Map;

final class CrashBugListener implements BugListener {

    final CrashEventListener callback;
    final Context context;

    CrashBugListener(CrashEventListener callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public boolean onBug(BugEntity bugEntity, int i) {
        Map<String, String> extraMap = CrashCollectorHelper.buildExtraMap(bugEntity, i);
        // Reports true only when a listener exists and its onBug returns a positive number.
        return this.callback != null && this.callback.onBug(this.context, extraMap) > 0;
    }

    @Override
    public void onAnr(BugEntity bugEntity) {
        // ANR maps always record a count of 0.
        Map<String, String> extraMap = CrashCollectorHelper.buildExtraMap(bugEntity, 0);
        if (callback != null) {
            callback.onAnr(context, extraMap);
        }
    }
}
