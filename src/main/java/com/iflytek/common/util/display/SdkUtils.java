/*
 * Reports the running system's API level from Build.VERSION.SDK_INT.
 */
package com.iflytek.common.util.display;

import android.content.Context;
import android.os.Build;

public class SdkUtils {

    public static int getSdkVersion(Context context) {
        return Build.VERSION.SDK_INT;
    }
}
