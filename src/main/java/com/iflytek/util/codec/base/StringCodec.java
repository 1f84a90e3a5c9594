package com.iflytek.util.codec.base;

import com.iflytek.sdk.common.util.codec.CodecCharsets;

import java.nio.charset.Charset;

/**
 * Only static helpers; no state is kept.
 */
public final class StringCodec {


    /**
     * Null input gives null, not an empty string. An empty array gives an empty string in the
     * given charset.
     */
    private static String decodeWithCharset(byte[] paramArrayOfByte,
            Charset paramCharset) {
        String str = null;
        if (null == paramArrayOfByte) {
            return str;
        }
        str = new String(paramArrayOfByte, paramCharset);
        return str;
    }

    /**
     * 按默认字符集解码
     *
     * @param paramArrayOfByte
     *            待解码的字节数组
     * @return String 返回解码后的String
     */
    public static String decodeDefault(byte[] paramArrayOfByte) {
        return decodeWithCharset(paramArrayOfByte, CodecCharsets.DEFAULT);
    }

    /**
     * 按备用字符集解码
     *
     * @param paramArrayOfByte
     *            待解码的字节数组
     * @return String 返回解码后的String
     */
    public static String decodeFallback(byte[] paramArrayOfByte) {
        return decodeWithCharset(paramArrayOfByte, CodecCharsets.FALLBACK);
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
