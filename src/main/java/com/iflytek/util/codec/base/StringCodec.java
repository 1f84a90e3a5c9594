/*
 * Static helpers that turn byte arrays into Strings with one of two fixed charsets from
 * CodecCharsets, plus a test for null or empty character sequences.
 */
package com.iflytek.util.codec.base;

import com.iflytek.sdk.common.util.codec.CodecCharsets;

import java.nio.charset.Charset;

public final class StringCodec {


    private static String decodeWithCharset(byte[] bytes,
            Charset charset) {
        String decoded = null;
        // Null bytes give null rather than an exception; an empty array gives an empty String.
        if (null == bytes) {
            return decoded;
        }
        // The String(byte[], Charset) constructor replaces malformed input with the charset's
        // replacement characters instead of throwing.
        decoded = new String(bytes, charset);
        return decoded;
    }

    /**
     * 按默认字符集解码
     *
     * @param bytes
     *            待解码的字节数组
     * @return String 返回解码后的String
     */
    public static String decodeDefault(byte[] bytes) {
        return decodeWithCharset(bytes, CodecCharsets.DEFAULT);
    }

    /**
     * 按备用字符集解码
     *
     * @param bytes
     *            待解码的字节数组
     * @return String 返回解码后的String
     */
    public static String decodeFallback(byte[] bytes) {
        return decodeWithCharset(bytes, CodecCharsets.FALLBACK);
    }

    /**
     * 判断字符序列是否为空
     *
     * @param cs
     *            字符序列
     * @return 如果为是empty或null，则为true；否则为false。
     */
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }


}
