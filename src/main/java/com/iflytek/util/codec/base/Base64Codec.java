package com.iflytek.util.codec.base;

import java.util.Base64;

/**
 * Base64 of the API gateway: URL-safe without padding where the bytes go into a URL path
 * (encode), standard for header values (encodeStandard).
 */
public final class Base64Codec {

    private Base64Codec() {
    }

    public static String encode(byte[] data) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }

    public static String encodeStandard(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
