/*
 * Turns bytes into single-line Base64 text and back, using the same NO_WRAP flag both ways so
 * encode output always decodes. Null input gives null from both methods.
 */
package com.iflytek.common.lib.codec;

import android.util.Base64;

/**
 * 字节与可保存文本之间的转换（Base64，无换行）。
 */
public class StringCodec {

    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** 非法文本返回 null */
    public static byte[] decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
