/*
 * Computes the MD5 of UTF-8 text as lowercase hex; toHex is also used by other digest helpers such
 * as FileHashUtils.
 */
package com.iflytek.common.util.hash;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文本的 MD5 摘要（小写十六进制）。
 */
public class HashUtils {

    public static String hash(String text) {
        if (text == null) {
            return null;
        }
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Writes the high nibble, then the low nibble, of each byte; masking after the shift
            // drops the sign extension, so byte 0xAB (-85) gives -6 & 0xf = 10 ('a') and then 11
            // ('b'), output "ab".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
