/*
 * Builds OkHttp GET requests that carry an HTTP Range header. Range ends are inclusive, so start
 * 100 and end 199 asks for 100 bytes. Locale.US keeps the digits ASCII whatever the device locale
 * is.
 */
package com.iflytek.common.lib.net.download.util;

import java.util.Locale;

import okhttp3.Request;

public class RangeRequests {

    /**
     * Asks for only the first byte. Identity encoding keeps the server from compressing the reply,
     * so the lengths it reports are raw byte counts.
     */
    public static Request buildProbeRequest(String url) {
        return new Request.Builder()
                .url(url)
                .header("Range", "bytes=0-0")
                .header("Accept-Encoding", "identity")
                .build();
    }

    public static Request buildResumeRequest(String url, long start) {
        return new Request.Builder()
                .url(url)
                .header("Range", String.format(Locale.US, "bytes=%d-", start))
                .build();
    }

    public static Request buildRangeRequest(String url, long start, long end) {
        return new Request.Builder()
                .url(url)
                .header("Range", String.format(Locale.US, "bytes=%d-%d", start, end))
                .build();
    }
}
