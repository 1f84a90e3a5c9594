package com.iflytek.biz.http;

import d.f;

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
            final f buffer = new f();
            body.writeTo(buffer);
            result = buffer.r();
        } catch (IOException e) {
        }

        return result;
    }

}
