/*
 * Base64 helpers without line breaks; decoding catches IllegalArgumentException from malformed
 * input and returns null, and null input gives null.
 */
package com.iflytek.common.util.codec;

import android.util.Base64;

/**
 * Base64 编解码（无换行）。非法输入解码为 null。
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            return Base64.decode(data, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static byte[] decode(String data) {
        // The string is turned into bytes with the platform default charset, which covers the
        // ASCII Base64 alphabet.
        return data == null ? null : decode(data.getBytes());
    }
}
