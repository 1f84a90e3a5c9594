package com.iflytek.util.codec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Body ciphers of the API gateway: DES with an 8-byte key, and a cyclic XOR with a key such as
 * the request timestamp.
 */
public final class CipherUtils {

    private CipherUtils() {
    }

    public static byte[] desEncrypt(byte[] data, byte[] key) {
        return des(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] desDecrypt(byte[] data, byte[] key) {
        return des(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] des(int mode, byte[] data, byte[] key) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException("des " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt") + " fail", e);
        }
    }

    /**
     * XOR of each byte with the key, the key repeated over the data. Applying it twice gives the
     * data back.
     */
    public static byte[] xorCipher(byte[] data, byte[] key) {
        if (data == null || key == null || key.length == 0) {
            return data;
        }
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }

    /** Same as xorCipher. */
    public static byte[] transform(byte[] data, byte[] key) {
        return xorCipher(data, key);
    }

    /** DES decryption that reports a failure as an exception. */
    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        return desDecrypt(data, key);
    }
}
