/*
 * Hashes a URL with DigestUtils.digest and never returns null: a null or empty URL, or a null
 * digest, yields an empty string.
 */
package com.iflytek.common.lib.net.download.util;

import android.text.TextUtils;

import com.iflytek.common.util.digest.DigestUtils;

public class UrlDigest {

    public static String digestUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String result = DigestUtils.digest(url);
        if (result == null) {
            return "";
        }
        return result;
    }
}
