/*
 * Lazily builds one shared OkHttpClient whose name resolution goes through OKHttpDns; the
 * synchronized method ensures only one client is built.
 */
package com.iflytek.biz.http.httpdns;

import okhttp3.OkHttpClient;

public class OKHttpClientProvider {
    private volatile static OkHttpClient mClient;

    public static synchronized OkHttpClient provideHttpDNSClient() {
        if (mClient == null) {
            mClient = new OkHttpClient.Builder().dns(new OKHttpDns()).build();
        }
        return mClient;
    }
}
