/*
 * String helpers: emptiness checks through TextUtils and byte decoding by charset name.
 */
package com.iflytek.easytrans.core.util.misc;

import android.text.TextUtils;

public final class StringUtils {
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * Null data gives null, an empty array gives "" without checking the charset, and an unknown
     * or null charset name gives null instead of throwing.
     */
    public static String decodeBytes(byte[] data, String charsetName) {
        String result = null;
        if (data != null) {
            if (data.length == 0) {
                result = "";
            } else {
                try {
                    result = new String(data, charsetName);
                } catch (Exception e) {
                    return result;
                }
            }
        }

        return result;
    }
}
