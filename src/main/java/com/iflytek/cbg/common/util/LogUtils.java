/*
 * Thin wrapper over android.util.Log that prefixes every tag with libcommon_, so tag Foo logs as
 * libcommon_Foo.
 */
package com.iflytek.cbg.common.util;

import android.util.Log;

/**
 * 日志输出工具
 * <p>
 * 无论是测试版还是发行版  都能够正常输出调试日志
 *
 */
@Deprecated
public class LogUtils {

    /**
     * Private and never reassigned in this class, so both methods always log.
     */
    private static boolean enabled = true;

    public static int debug(String tag, String msg) {
        if(enabled) {
            return Log.d("libcommon_" + tag, msg);
        }
        return 0;
    }

    public static int error(String tag, String msg, Throwable throwable) {
        if(enabled) {
            return Log.e("libcommon_" + tag, msg, throwable);
        }
        return 0;
    }

}
