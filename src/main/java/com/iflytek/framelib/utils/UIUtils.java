/*
 * Static helpers built on the process Application, which is found on first use. They cover
 * resources, dp conversion, inflation and toasts, a shared click throttle, status and navigation
 * bar heights, and clearing views of a finished context from the InputMethodManager. Every helper
 * that needs a context goes through getContext, so none needs a setup call.
 */
package com.iflytek.framelib.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.common.util.toast.ToastUtil2;

import java.lang.reflect.Field;

/**
 * 界面工具：进程的 Application 上下文、资源读取、尺寸换算、布局加载与提示。
 */
public class UIUtils {

    /**
     * Filled on the first successful lookup and kept for the life of the process.
     */
    private static Application sApplication;
    private static long sLastClickTime;

    /** 当前进程的 Application（首次调用时从 ActivityThread 取得） */
    @SuppressLint("PrivateApi")
    public static Context getContext() {
        if (sApplication == null) {
            try {
                // ActivityThread.currentApplication is a hidden platform method reached through
                // reflection; any failure to call it is rethrown as IllegalStateException.
                sApplication = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("application is not created yet", e);
            }
        }
        return sApplication;
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    public static int getDimens(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static View inflate(int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // plus 0.5 gives 28 instead of the 27 a plain cast would give.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showToast(String msg) {
        ToastUtil2.showToast(getContext(), msg, false);
    }

    /** 距上次返回 false 不足 intervalMs 毫秒时返回 true */
    public static synchronized boolean isFastClick(long intervalMs) {
        // elapsedRealtime keeps counting during sleep and is not affected by clock changes, so the
        // interval is measured reliably.
        long now = SystemClock.elapsedRealtime();
        // Only a call that returns false moves sLastClickTime, and the value is shared by all
        // callers. With 500 ms, clicks at 0, 300 and 600 ms give false, true, false, because 300
        // and 600 are both measured from 0.
        if (now - sLastClickTime < intervalMs) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    public static int getStatusBarHeight() {
        Resources res = getResources();
        // Looks up the framework's status_bar_height dimen by name and gives 0 when the platform
        // has none.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** 屏幕底部虚拟导航栏是否占用高度（真实高度大于可用高度） */
    public static boolean haveNavigation(Activity activity) {
        return getBottomNavigationBarHeight(activity) > 0;
    }

    public static int getBottomNavigationBarHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // getSize leaves out system decorations, so the height gap to getRealSize is taken as the
        // bottom bar; a negative gap is clamped to 0.
        return Math.max(0, realSize.y - size.y);
    }

    /** 断开 InputMethodManager 对已销毁页面视图的引用 */
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Hidden fields that can hold a view; each one is cleared only when its view belongs to
        // the given context, so views of other windows are kept.
        String[] fields = {"mCurRootView", "mServedView", "mNextServedView"};
        for (String name : fields) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object view = field.get(imm);
                // Compares the view's context by identity, so only views created from this exact
                // context are released.
                if (view instanceof View && ((View) view).getContext() == destContext) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
                // 字段随系统版本不同，取不到的跳过
            }
        }
    }
}
