package com.iflytek.statssdk.utils.cipher;

/**
 * @Description: Xor异或算法
 */
public final class XorCipher{

    /**
     * 加解密入口方法
     * @param src-待转译的byte数组
     * @param password-共享的私钥
     * @return 转译后的数组（原数组），参数为空时返回null
     */
    public static final byte[] xor(byte[] src, byte[] password) {
        //参数合法性检查
        if (src == null || password == null) {
            return null;
        }
        //xor加解密
        for (int i = 0; i < src.length; i++) {
            src[i] = (byte) (src[i] ^ password[i % password.length]);
        }
        return src;
    }

}
