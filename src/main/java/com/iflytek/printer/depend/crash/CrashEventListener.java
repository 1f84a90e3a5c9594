/*
 * Receives crash and ANR details as string maps; the value onBug returns decides
 * CrashBugListener's result.
 */
package com.iflytek.printer.depend.crash;

import android.content.Context;

import java.util.Map;

public interface CrashEventListener {
    int onBug(Context context, Map<String, String> map);

    void onAnr(Context context, Map<String, String> map);
}
