/*
 * Reads download-related values from OkHttp responses. Lengths come from Content-Range on a 206
 * reply and from Content-Length otherwise, and -1 means unknown.
 */
package com.iflytek.common.lib.net.download.util;

import android.text.TextUtils;

import okhttp3.Headers;
import okhttp3.Response;

public class ResponseHeaders {

    public static String getContentType(Response response) {
        return response.header("Content-Type");
    }

    public static boolean supportsRange(Response response) {
        return response.code() == 206
                && parseContentRangeLength(response) > 0;
    }

    public static long getContentLength(Response response) {
        if (response.code() == 206) {
            return parseContentRangeLength(response);
        }

        String contentLength = response.header("Content-Length");
        if (!TextUtils.isEmpty(contentLength)) {
            try {
                return Long.parseLong(contentLength);
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    public static String getETag(Response response) {
        return response.header("ETag");
    }

    public static String getETagFromHeaders(Headers headers) {
        if (headers == null) {
            return null;
        }
        return headers.get("ETag");
    }

    private static long parseContentRangeLength(Response response) {
        String contentRange = response.header("Content-Range");
        if (TextUtils.isEmpty(contentRange)) {
            return -1;
        }
        // The total follows the last '/'. A missing slash, or a slash at index 0, leaves no usable
        // value and gives -1.
        int length = contentRange.lastIndexOf('/');
        if (length <= 0) {
            return -1;
        }

        try {
            return Long.parseLong(contentRange.substring(length + 1));
        } catch (Exception e) {
            return -1;
        }
    }
}
