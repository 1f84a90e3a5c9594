/*
 * Hashes the text's UTF-8 bytes and writes each of the 16 digest bytes as two hex digits; null is
 * hashed as empty text.
 */
package com.iflytek.ebg.aistudy.aiability.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of UTF-8 text as 32 lowercase hex digits, e.g. "" gives d41d8cd98f00b204e9800998ecf8427e.
 */
public class MD5 {

    public static String getMD5Code(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 0xFF drops the sign, so byte -1 prints as ff, not ffffffff.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
