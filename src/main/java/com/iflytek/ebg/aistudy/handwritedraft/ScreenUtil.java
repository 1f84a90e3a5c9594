/*
 * Reports sizes in pixels. The display pair reads the resource display metrics, and the screen
 * pair asks the window manager for the default display's real size. The real size counts the
 * system bars, so it can be larger than the display size.
 */
package com.iflytek.ebg.aistudy.handwritedraft;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸：display 为应用可用区域，screen 为含系统栏的整块屏幕。
 */
public class ScreenUtil {

    public static int getDisplayWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return realSize(context).x;
    }

    public static int getScreenHeight(Context context) {
        return realSize(context).y;
    }

    /**
     * Fills the point from WindowManager.getRealSize. If the window service is unavailable, it
     * falls back to the resource display metrics, which makes the screen pair return the same
     * numbers as the display pair.
     */
    private static Point realSize(Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(size);
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            size.set(dm.widthPixels, dm.heightPixels);
        }
        return size;
    }
}
