package com.iflytek.ebg.aistudy.handwrite.util;

import android.content.res.Resources;

/**
 * dp to px with the system display metrics, so it works before any view or context exists.
 */
public class DimenUtils {

    public static int dp2pxInt(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
