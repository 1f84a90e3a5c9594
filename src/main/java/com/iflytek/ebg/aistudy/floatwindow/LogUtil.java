/*
 * Writes error and debug messages under one shared tag for this package.
 */
package com.iflytek.ebg.aistudy.floatwindow;

import android.util.Log;

class LogUtil {

    private static final String TAG = "FloatWindow";

    static void e(String msg) {
        Log.e(TAG, msg);
    }

    static void d(String msg) {
        Log.d(TAG, msg);
    }
}
