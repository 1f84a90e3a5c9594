/*
 * Checks that some activity can handle an Intent; a null context or a null intent gives false
 * instead of throwing.
 */
package com.iflytek.common.utils.system;

import android.content.Context;
import android.content.Intent;

public class IntentUtil {

    /** 是否有应用能处理此 Intent */
    public static boolean canResolve(Context context, Intent intent) {
        return context != null && intent != null
                && intent.resolveActivity(context.getPackageManager()) != null;
    }
}
