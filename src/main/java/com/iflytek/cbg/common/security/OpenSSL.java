/*
 * Loads the biz_openssl native library when the class is first initialized and declares private
 * native methods taking data and key byte arrays.
 */
package com.iflytek.cbg.common.security;

/**
 * 具体OpenSSL中方法
 */
public class OpenSSL {
	static {
		System.loadLibrary("biz_openssl");
	}

	private OpenSSL() {
	}

	private static native byte[] nativeAesEncrypt(byte[] data, byte[] key);

	private static native byte[] nativeAesDecrypt(byte[] data, byte[] key);
}
