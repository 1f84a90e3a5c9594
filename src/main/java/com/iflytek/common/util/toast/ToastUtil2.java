/*
 * Shows Toasts so that only the latest one is visible. Calls from any thread are reposted to the
 * main thread, where the previous Toast is cancelled before the new one is created and shown.
 * Every show and showToast overload ends in showText, and the resource-ID overloads resolve the
 * string first.
 */
package com.iflytek.common.util.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 提示：同一时间只显示一条，新提示替换上一条；可在任意线程调用。
 * 最后一个参数为 true 时显示较长时间。
 */
public class ToastUtil2 {

    /**
     * Bound to the main looper, so posted Runnables run on the UI thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read and written only on the main thread, because showText reposts itself before touching
     * this field.
     */
    private static Toast sToast;

    public static void show(Context context, CharSequence text, boolean isLong) {
        showText(context, text, isLong);
    }

    public static void show(Context context, int resId, boolean isLong) {
        // A null context is ignored before getString, which would otherwise throw.
        if (context != null) {
            showText(context, context.getString(resId), isLong);
        }
    }

    public static void showToast(Context context, CharSequence text, boolean isLong) {
        showText(context, text, isLong);
    }

    public static void showToast(Context context, int resId, boolean isLong) {
        show(context, resId, isLong);
    }

    protected static void showText(final Context context, final CharSequence text, final boolean isLong) {
        // Null or empty text does nothing.
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Runs showText again on the main thread, where the checks repeat and this branch is
            // not taken.
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showText(context, text, isLong);
                }
            });
            return;
        }
        if (sToast != null) {
            // Cancels the previous Toast if it is still showing, so a new message replaces the old
            // one rather than queuing behind it.
            sToast.cancel();
        }
        // Prefers the application context, so the static field does not hold on to the caller's
        // Activity.
        sToast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        sToast.show();
    }
}
