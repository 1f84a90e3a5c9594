/*
 * Every public method funnels into run, which normalizes the key to 8 bytes and performs one DES
 * pass in the requested mode. The key-less overloads use DEFAULT_KEY, and the key-less decrypt
 * also turns the plaintext into UTF-8 text.
 */
package com.iflytek.common.util.crypto;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES（ECB，PKCS5 填充）加解密，取密钥的前 8 个字节（不足补 0）。不带密钥的重载使用内置默认密钥。
 * 失败时返回 null。
 */
public class LegacyCipher {

    /**
     * Turned into bytes once with US-ASCII, then passed to run like any caller key.
     */
    private static final byte[] DEFAULT_KEY = "iflytek!".getBytes(StandardCharsets.US_ASCII);

    public static byte[] encrypt(byte[] data) {
        return encrypt(data, DEFAULT_KEY);
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        return run(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    /** 用默认密钥解密为 UTF-8 文本 */
    public static String decrypt(byte[] data) {
        byte[] plain = run(Cipher.DECRYPT_MODE, data, DEFAULT_KEY);
        return plain == null ? null : new String(plain, StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] data, byte[] key) {
        if (data == null || key == null) {
            return null;
        }
        byte[] desKey = new byte[8];
        // A 5-byte key fills bytes 0 to 4 and leaves bytes 5 to 7 as zero; a 12-byte key uses only
        // its first 8 bytes.
        System.arraycopy(key, 0, desKey, 0, Math.min(8, key.length));
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(desKey, "DES"));
            // PKCS5 padding rounds the ciphertext up to the next multiple of 8, so 10 bytes become
            // 16 and 8 bytes also become 16; a wrong key or corrupt input usually fails the
            // padding check and comes back as null.
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
