/*
 * Base64 helpers without line wrapping; unlike Base64Util.decode, malformed input lets
 * IllegalArgumentException propagate, while null input gives null.
 */
package com.iflytek.common.util.encode;

import android.util.Base64;

/**
 * Base64 编解码（无换行）。
 */
public class EncodeUtils {

    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] data) {
        return data == null ? null : Base64.decode(data, Base64.NO_WRAP);
    }
}
