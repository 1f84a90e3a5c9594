/*
 * Renders an OkHttp request body as UTF-8 text by writing it into an in-memory okio Buffer; a null
 * body, or an IOException while writing, gives null.
 */
package com.iflytek.biz.http;

import okio.Buffer;

import java.io.IOException;

import okhttp3.RequestBody;

/**
 * 请求数据body的辅助类
 */
public class RequestBodyUtils {

    /**
     * 把HTTP请求的body转换为字符串
     *
     * @return 转换结果
     */
    public static String requestBodyToString(RequestBody body) {
        if (body == null) {
            return null;
        }

        String result = null;

        try {
            final Buffer buffer = new Buffer();
            body.writeTo(buffer);
            result = buffer.readUtf8();
        } catch (IOException e) {
        }

        return result;
    }

}
