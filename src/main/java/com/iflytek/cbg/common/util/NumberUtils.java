/*
 * Parses a long, returning the caller's default for null, non-numeric or out-of-range text.
 */
package com.iflytek.cbg.common.util;

public class NumberUtils {

    public static long parseLong(String str, long defaultValue) {
        if (str == null) {
            return defaultValue;
        }

        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
