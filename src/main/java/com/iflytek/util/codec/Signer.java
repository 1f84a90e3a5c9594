/*
 * contentMd5 returns the Base64 of the body's MD5 digest, 16 bytes as 24 characters. sign builds a
 * newline-separated string to sign and keys the HMAC with the UTF-8 bytes of the secret. Failures
 * from the crypto libraries are rethrown as IllegalStateException.
 */
package com.iflytek.util.codec;

import com.iflytek.util.codec.base.Base64Codec;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signing of the API gateway: HmacSHA256 over the method, the content headers, the
 * X-Ca-* headers (sorted, without the signature itself) and the path, Base64-encoded.
 */
public final class Signer {

    private Signer() {
    }

    public static String contentMd5(byte[] data) {
        try {
            return Base64Codec.encodeStandard(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String sign(String method, String path, Map<String, String> headers, String secret) {
        StringBuilder sb = new StringBuilder();
        sb.append(method.toUpperCase()).append('\n');
        // Each of these four headers adds one line even when absent, so a GET with none of them
        // and path /a signs "GET\n\n\n\n\n/a". Names are matched exactly, so a lower-case "accept"
        // key is ignored.
        for (String name : new String[]{"Accept", "Content-MD5", "Content-Type", "Date"}) {
            String value = headers.get(name);
            if (value != null) {
                sb.append(value);
            }
            sb.append('\n');
        }
        // The TreeMap orders the X-Ca-* names by case-sensitive String.compareTo, and a null value
        // is signed as an empty string.
        TreeMap<String, String> caHeaders = new TreeMap<>();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().startsWith("X-Ca-") && !"X-Ca-Signature".equals(e.getKey())) {
                caHeaders.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        for (Map.Entry<String, String> e : caHeaders.entrySet()) {
            sb.append(e.getKey()).append(':').append(e.getValue()).append('\n');
        }
        sb.append(path == null ? "" : path);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64Codec.encodeStandard(mac.doFinal(sb.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
