package com.iflytek.hwe.core;

import android.text.TextUtils;

public class UnicodeHexUtils {
    /**
     * Each char becomes its hex digits without zero padding, so char boundaries are not marked;
     * e.g. A中 gives 41 plus 4E2D, that is 414E2D.
     */
    public static String toHex(String input){
        if (TextUtils.isEmpty(input)){
            return input;
        }
        StringBuffer buffer = new StringBuffer();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final String hex = Integer.toHexString(chars[i]);
            buffer.append(hex);
        }

        return buffer.toString().toUpperCase();
    }

    public static String fromHex(String unicode){
        if (TextUtils.isEmpty(unicode)){
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        // The whole string is parsed as one number and cast to a single char, e.g. 4E2D gives 中;
        // text that is not hex throws NumberFormatException.
        buffer.append((char)Integer.parseInt(unicode, 16));
        return buffer.toString();
    }
}
