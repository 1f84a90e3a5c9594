/*
 * Reads the path of an OkHttp URL and turns a query string into a read-only map of percent-decoded
 * key/value pairs. parseURLQueryString splits on '&', then at the first '=', and decodes each side
 * with percentDecode. The String form of percentDecode copies text unchanged until it meets a '%'
 * or '+'. It then hands the rest of the text to the Buffer form, which decodes it byte by byte.
 */
package com.iflytek.biz.http;

import okio.Buffer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class UrlUtils {
    /**
     * 解析URL获取服务名称
     */
    public static String getServiceName(HttpUrl url) {
        if (url == null) {
            return null;
        }
        return url.encodedPath();
    }

    /**
     * 解析URL的查询字符串，获取其中的参数列表
     *
     * @param queryString - URL的查询字符串
     * @return 从URL的查询字符串中解析参数列表
     */
    public static Map<String, String> parseURLQueryString(String queryString) {
        // Null or empty input gives null, not an empty map, so callers must check for null.
        if (queryString == null || queryString.length() == 0) {
            return null;
        }

        String[] paramPairs = queryString.split("&");
        if (paramPairs == null || paramPairs.length == 0) {
            return null;
        }

        Map<String, String> map = new HashMap<>();
        for (String pair : paramPairs) {
            // Limit 2 splits only at the first '=', so "a=b=c" gives key "a" and value "b=c"; a
            // pair with no '=' is skipped.
            String[] param = pair.split("=", 2);
            if (param.length != 2) {
                continue;
            }
            String key = param[0];
            String value = param[1];

            key = percentDecode(key, 0, key.length(), true);
            value = percentDecode(value, 0, value.length(), true);
            // Pairs whose key or value decodes to empty, such as "a=" or "=b", are dropped; a
            // later duplicate key overwrites an earlier one.
            if (key == null || key.length() == 0 || value == null || value.length() == 0) {
                continue;
            }
            map.put(key, value);
        }
        return Collections.unmodifiableMap(map);
    }

    /**
     * Fast path: when the range holds no '%' and no '+', the plain substring is returned with no
     * buffer.
     */
    static String percentDecode(String encoded, int pos, int limit, boolean plusIsSpace) {
        for (int i = pos; i < limit; i++) {
            char c = encoded.charAt(i);
            if (c == '%' || (c == '+' && plusIsSpace)) {
                Buffer out = new Buffer();
                out.writeUtf8(encoded, pos, i);
                percentDecode(out, encoded, i, limit, plusIsSpace);
                return out.readUtf8();
            }
        }

        return encoded.substring(pos, limit);
    }

    static void percentDecode(Buffer out, String encoded, int pos, int limit, boolean plusIsSpace) {
        for (int i = pos; i < limit; ) {
            int codePoint = encoded.codePointAt(i);
            // Both hex digits must lie inside the range, so a "%4" at the very end is written
            // literally; "%2F" gives (2<<4)+15 = 47, the byte for '/'.
            if (codePoint == '%' && i + 2 < limit) {
                int d1 = decodeHexDigit(encoded.charAt(i + 1));
                int d2 = decodeHexDigit(encoded.charAt(i + 2));
                if (d1 != -1 && d2 != -1) {
                    out.writeByte((d1 << 4) + d2);
                    // Skips the two hex digits; the shared step below then skips the '%' itself.
                    i += 2;
                } else {
                    // 不是合法的转义序列，原样写入
                    out.writeUtf8CodePoint(codePoint);
                }
            } else if (codePoint == '+' && plusIsSpace) {
                out.writeByte(' ');
            } else {
                out.writeUtf8CodePoint(codePoint);
            }
            // Advances by one or two chars, so a surrogate pair is read and written as one code
            // point.
            i += Character.charCount(codePoint);
        }
    }

    static int decodeHexDigit(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        } else if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        } else if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        } else {
            // Any non-hex char gives -1, which makes the caller keep the '%' as a literal
            // character.
            return -1;
        }
    }
}
