/*
 * Turns a request object into a JSON POST and returns an Observable that performs the call through
 * ResponseParser when subscribed. Every call shares one OkHttp client, created lazily under the
 * class lock. TLS uses the platform's default X509 trust manager, both in the socket factory and
 * as the manager passed beside it.
 */
package com.iflytek.aiabilitylog.request;

import io.reactivex.Observable;

import com.iflytek.aiabilitylog.json.JsonUtil;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class AiLogRequestUtil {
    private static final String TAG = "RequestUtil";


    protected static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static OkHttpClient CLIENT = null;

    /**
     * 获取okhttp client
     *
     * @return the http client
     */
    static synchronized OkHttpClient getHttpClient() {
        // Built only once. The synchronized method keeps two threads from each creating a client.
        if (CLIENT == null) {
            CLIENT = new OkHttpClient.Builder()
                    //超时时间均为30秒
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    //使用HTTP1.1协议
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .sslSocketFactory(createSSLSocketFactory(), defaultTrustManager())
                    .build();

        }
        return CLIENT;
    }

    private static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            // The factory and the manager passed beside it in getHttpClient both come from
            // defaultTrustManager, so they apply the same certificate checks.
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, new TrustManager[]{defaultTrustManager()}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            // Any setup failure becomes unchecked, so it surfaces from getHttpClient and then from
            // the parser's call.
            throw new RuntimeException(e);
        }

        return ssfFactory;
    }

    // 系统默认的证书校验
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's installed CA certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            // Reached only if no X509 manager is offered. The catch below then wraps this
            // exception again.
            throw new IllegalStateException("No X509TrustManager available");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 发起请求
     *
     * @param url      请求地址
     * @param request  请求体
     * @param response 返回体类型
     * @return 返回体的异步数据流
     */
    public static Observable<AiLogBaseResponse> request(String url, AiLogBaseRequest request, Class response) {
        String json = JsonUtil.toJson(request);
        RequestBody body = RequestBody.create(JSON, json);
        // Nothing is sent here. Observable.just only holds the built Request, and the network call
        // runs later in ResponseParser on whatever scheduler subscribes.
        return Observable.just(new Request.Builder().url(url).addHeader("timestamp", request.getTimestamp()).post(body).build())
                .map(new ResponseParser(url, response));
    }

}
