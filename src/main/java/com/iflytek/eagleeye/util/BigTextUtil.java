/*
 * Caps the text from any object's toString at 1000 characters and adds a header with the original
 * length. Example: a 1500-character string becomes "--big text:1500--\n" followed by its first
 * 1000 characters. A null input returns null.
 */
package com.iflytek.eagleeye.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * 长文本处理工具
 */
public class BigTextUtil {
    public final static int MAX_LENGTH = 1000;
    public static final String BIG_TEXT_FORMAT = "--big text:%d--\n";

    /**
     * 超过长度的文本处理
     *
     * @param result 处理结果
     * @return 处理后的文本
     */
    public static String truncateLongText(Object result) {
        if (result == null) {
            return null;
        }
        String content = result.toString();
        if (!TextUtils.isEmpty(content) && content.length() > MAX_LENGTH) {
            // 超长时加上原长度标记并截断
            content = String.format(Locale.US, BIG_TEXT_FORMAT, content.length()) + content.substring(0, MAX_LENGTH);
        }
        return content;
    }
}
