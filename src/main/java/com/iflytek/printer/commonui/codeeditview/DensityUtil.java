/*
 * Converts dp to whole pixels with one rounding rule. The three Context overloads give the same
 * result, and the one without a Context uses the system display metrics.
 */
package com.iflytek.printer.commonui.codeeditview;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp 与像素的换算（四舍五入到整数像素）。不带 Context 的重载使用系统显示密度。
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return toPx(context.getResources(), dp);
    }

    public static int dp2px(Context context, float dp) {
        return toPx(context.getResources(), dp);
    }

    public static int dpToPx(Context context, float dp) {
        return toPx(context.getResources(), dp);
    }

    public static int dp2px(float dp) {
        return toPx(Resources.getSystem(), dp);
    }

    /** 不能解析时返回 defValue */
    public static int parseInt(String s, int defValue) {
        if (s == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    private static int toPx(Resources res, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, which is cast to 28.
        return (int) (dp * res.getDisplayMetrics().density + 0.5f);
    }
}
