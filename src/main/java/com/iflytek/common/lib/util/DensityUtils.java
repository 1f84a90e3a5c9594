/*
 * Converts dp to pixels by passing the same context and value to DensityUtil.
 */
package com.iflytek.common.lib.util;

import android.content.Context;

import com.iflytek.printer.commonui.codeeditview.DensityUtil;

public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dpToPx(context, dp);
    }
}
