/*
 * Parses text to a long, falling back to a default.
 */
package com.iflytek.easytrans.core.util.misc;

public class NumberUtils {
    private static final char[] SENTENCE_PUNCTUATION = {
            '，', '。', '！', '？', '；',
            ',', '.', '!', '?', ';',
    };

    /**
     * Null, non-numeric or out-of-range text returns defaultValue; e.g. "42" gives 42, "4x" gives
     * the default.
     */
    public static long parseLongOrDefault(String value, long defaultValue) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
