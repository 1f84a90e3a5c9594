/*
 * Builds OkHttp clients with 30-second connect, read and write timeouts, redirect following and
 * HTTP/1.1 only. Each client is wrapped by EagleEye's OkHttp instrumentation and given a
 * HandwriteLogInterceptor so that every call is reported. getClient builds a new client on each
 * call and caches nothing.
 */
package com.iflytek.handwritelog;

import com.iflytek.eagleeye.instrumentation.OKHttpInstrumentation;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * 为了打印接口返回日志
 *
 */
public class HttpClientFactory {
    private static OkHttpClient buildBaseClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .followRedirects(true)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .build();
    }


    public static OkHttpClient getClient() {
        OkHttpClient.Builder builder = OKHttpInstrumentation.wrapOkHttpClientConstruct(buildBaseClient()).newBuilder();
        // 添加日志拦截器
        builder.addInterceptor(new HandwriteLogInterceptor());
        return builder.build();
    }
}
