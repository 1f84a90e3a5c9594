/*
 * Encodes and decodes text with LegacyCipher, using a key derived from a timestamp, and converts
 * between strings and UTF-8 bytes. The key depends only on the last three characters of the
 * formatted time. To decode, a caller must pass a time that formats with the same ending as the
 * one used to encode.
 */
package com.iflytek.statssdk.utils;

import android.text.TextUtils;

import com.iflytek.common.util.crypto.LegacyCipher;
import com.iflytek.common.date.DateUtils2;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;

public final class TextCodec {
    /** 用时间派生的密钥解码 */
    public static String decodeWithKey(byte[] bytes, long time) {
        // Empty or null input returns null without calling the cipher.
        if (bytes == null || bytes.length == 0) return null;
        return toText(LegacyCipher.decrypt(bytes, timeKey(time)));
    }

    /** 用时间派生的密钥编码 */
    public static byte[] encodeWithKey(String text, long time) {
        // An empty or null text gives null bytes, so nothing is encrypted and null is returned.
        byte[] dbytes = toBytes(text);
        if (dbytes == null) return null;
        return LegacyCipher.encrypt(dbytes, timeKey(time));
    }

    private static byte[] timeKey(long time) {
        // key template; bytes 5-7 are replaced by the last three characters of the formatted time
        byte[] ret = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        String dateFmt = "yyyy-MM-dd HH:mm:ss";
        if (!TextUtils.isEmpty("")) {
            dateFmt = "";
        }
        // format treats the long as epoch milliseconds, so times that differ only within a second
        // give the same key.
        String s = new SimpleDateFormat(dateFmt, DateUtils2.getLocale()).format(time);
        // With the default pattern the last three characters are ":ss"; a string ending in ":56"
        // puts ':', '5' and '6' into bytes 5 to 7.
        final int last = s.length() - 1;
        ret[5] = (byte) s.charAt(last - 2);
        ret[6] = (byte) s.charAt(last - 1);
        ret[7] = (byte) s.charAt(last - 0);
        return ret;
    }

    public static byte[] toBytes(String string) {
        if (TextUtils.isEmpty(string)) return null;
        try {
            // UTF-8 is always supported by the platform, so the default-charset fallback below is
            // not reached in practice.
            return string.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            // Can't happen
        }
        return string.getBytes();
    }

    public static String toText(byte[] bytes) {
        if (bytes == null) return null;
        try {
            return new String(bytes, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // Can't happen
        }
        return new String(bytes);
    }
}
