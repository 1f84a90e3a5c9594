/*
 * Applies repeating-key XOR to a byte array and returns a new array of the same length.
 */
package com.iflytek.common.util.crypto;

/**
 * 与循环使用的密钥逐字节异或；加密与解密是同一运算。
 */
public class ByteCipher {

    public static byte[] transform(byte[] data, byte[] key) {
        if (data == null || key == null || key.length == 0) {
            return data;
        }
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // The key index wraps: with a 3-byte key, data byte 4 is XORed with key byte 1.
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }
}
