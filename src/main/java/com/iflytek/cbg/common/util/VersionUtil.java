/*
 * Compares the running SDK level against API 23, Marshmallow.
 */
package com.iflytek.cbg.common.util;

import android.os.Build;

/**
 * 系统版本判断。
 */
public class VersionUtil {

    /** Android 6.0 及以上（运行时权限） */
    public static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
