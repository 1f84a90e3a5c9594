/*
 * Returns the lowercase hexadecimal MD5 of text by delegating to HashUtils.hash, so null gives
 * null.
 */
package com.iflytek.common.util.digest;

import com.iflytek.common.util.hash.HashUtils;

public class DigestUtils {

    /** MD5 摘要（小写十六进制） */
    public static String digest(String text) {
        return HashUtils.hash(text);
    }
}
