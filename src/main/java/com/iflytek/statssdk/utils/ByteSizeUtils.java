/*
 * Estimates a string's size in bytes as two per char; for example, "abc" gives 6 and null gives 0.
 */
package com.iflytek.statssdk.utils;

/** 数据大小统计 */
public final class ByteSizeUtils {
    /** 计算字串大小 */
    public static long byteSize(String text) {
        if (text == null) return 0;
        return text.length() * 2;
    }
}
