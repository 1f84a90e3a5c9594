/*
 * Formats a size given in kilobytes: 1536 gives 1.50MB and 2097152 gives 2.00GB, with a dot
 * separator in every locale.
 */
package com.iflytek.common.base.format;

import java.util.Locale;

public class FormatUtils {

    /** 以 KB 计的大小，如 512KB、1.50MB */
    public static String format(long kb) {
        if (kb < 1024) {
            return kb + "KB";
        }
        if (kb < 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", kb / 1024f);
        }
        return String.format(Locale.US, "%.2fGB", kb / (1024f * 1024));
    }
}
