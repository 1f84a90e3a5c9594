/*
 * Turns two runtime failures from later interceptors and the network into NetException, which is
 * an IOException, so OkHttp reports them as ordinary call failures. A SecurityException becomes
 * 715. An IllegalArgumentException whose message is exactly "port out of range -1" becomes 801,
 * with the request and the JVM proxy properties in its message. Anything else is rethrown
 * unchanged.
 */
package com.iflytek.common.lib.net.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Response;

import com.iflytek.common.lib.net.exception.NetException;

/**
 * 异常拦截器
 */
public class ExceptionInterceptor implements Interceptor {

    /**
     * 构造函数
     */
    public ExceptionInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            Response response = chain.proceed(chain.request());

            return response;
        } catch (Throwable e) {
            if (e instanceof SecurityException) {
                throw new NetException(715, "okhttp has a SecurityException", e);

            } else if (e instanceof java.lang.IllegalArgumentException &&
                    TextUtils.equals(e.getMessage(), "port out of range -1")) {
                String originalUrl = chain.request().toString();
                String proxyHost = System.getProperty("http.proxyHost");
                String proxyPort = System.getProperty("http.proxyPort");
                String msg = String.format(Locale.US, "%s, request=[%s], proxyHost=%s, proxyPort=%s", e.getMessage(),
                        originalUrl, proxyHost, proxyPort);
                NetException ne = new NetException(801, msg, e);
                throw ne;

            } else {
                throw e;
            }
        }
    }
}
