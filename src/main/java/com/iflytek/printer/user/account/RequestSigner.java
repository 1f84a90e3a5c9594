/*
 * Builds the authentication headers for a JSON POST. It hashes the body with MD5, takes the
 * current GMT date and a random nonce, and joins them with the resource into a newline-separated
 * string. That string is signed with HMAC-SHA1 using a secret looked up by name from UrlAddresses.
 * The returned map carries the same date, nonce and MD5 that went into the signature, so the
 * receiver can rebuild the signed string.
 */
package com.iflytek.printer.user.account;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.iflytek.common.util.encode.EncodeUtils;
import com.iflytek.printer.url.UrlAddresses;

public class RequestSigner {
    /**
     * resource is the path placed in the signed string; body must be the exact text sent, because
     * its MD5 appears in both the signature and the Content-MD5 header.
     */
    public static Map<String, String> buildAuthHeaders(String resource, String body) {
        String contentmd5;
        String accessSec = UrlAddresses.getAddress("accountaccesskeyid");
        String sceceslsSec = UrlAddresses.getAddress("accountaccesskeysecret");
        String str = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(body.getBytes());
            contentmd5 = EncodeUtils.encode(md5.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            contentmd5 = null;
        }
        String gmtDate = gmtDate();
        String contentType = "application/json";
        // A UUID with its dashes removed gives a fresh 32-character hex nonce on each call.
        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
        // Order of fields: method, resource, an empty line, MD5, content type, date, nonce, then
        // two trailing newlines; the verifier must assemble the same sequence.
        String stringToSign = "POST\n" + resource + "\n" + "\n" + contentmd5 + "\n" + contentType + "\n" + gmtDate + "\n" + uuid + "\n" + "\n";
        SecretKeySpec key = new SecretKeySpec(sceceslsSec.getBytes(StandardCharsets.UTF_8), "HmacSHA1");
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(key);
            // The header value takes the form "account <key id>:<encoded signature>".
            str = "account " + accessSec + ":" + EncodeUtils.encode(mac.doFinal(stringToSign.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e2) {
            e2.printStackTrace();
        } catch (InvalidKeyException e3) {
            e3.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("Authorization", str);
        map.put("Content-MD5", contentmd5);
        map.put("Date", gmtDate);
        map.put("Nonce", uuid);
        map.put("Content-type", contentType);
        return map;
    }

    private static String gmtDate() {
        Calendar calendar = Calendar.getInstance();
        // Locale.US keeps the day and month names in English whatever the device locale, and the
        // day of month is not zero-padded.
        SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(calendar.getTime());
    }
}
