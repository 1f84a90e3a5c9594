/*
 * Reads the screen size in pixels from the context's display metrics, and checks whether the
 * screen is longer than 16:9 in either orientation.
 */
package com.iflytek.printer.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸（像素）。
 */
public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 长宽比超过 16:9 的全面屏需要单独适配 */
    public static boolean isAdaptiveScreen(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        // This compares the sides by cross-multiplying: 2340x1080 gives 21060 > 17280, which is
        // true, while 1920x1080 ties at 17280, which is false.
        return shortSide > 0 && longSide * 9 > shortSide * 16;
    }
}
