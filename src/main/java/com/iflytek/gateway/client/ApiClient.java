/*
 * Holds the credentials, the timeout and two preconfigured OkHttp clients, and turns each
 * ApiRequest into a RequestTask that runs either on a worker (execute) or inline on the caller's
 * thread (executeSync). Tasks read this object's fields directly: sslClient for https, httpClient
 * otherwise, gson for JSON, accessKeySecret for signing and DES, and the per-host timeOffsets map
 * that tasks fill and clear as they sync time with the server. The constructor validates the
 * settings and builds the clients before any task can run.
 */
package com.iflytek.gateway.client;

import com.google.gson.Gson;
import com.iflytek.gateway.log.GatewayLogger;
import com.iflytek.gateway.model.ApiRequest;
import com.iflytek.util.codec.TaskDispatcher;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Interceptor;

/**
 * API客户端
 *
 */
public class ApiClient {

    String appId;
    String appSecret;
    String accessKey;
    String accessKeySecret;

    /**
     * Used in milliseconds as both the connect and the read timeout of both OkHttp clients.
     */
    long timeout;

    /**
     * sslClient is built only when both of these are set; without it, any https request fails in
     * RequestTask.sendRequest.
     */
    SSLSocketFactory sslSocketFactory = null;
    HostnameVerifier hostnameVerifier = null;

    /**
     * customer interceptor
     */
    Interceptor interceptor = null;

    /**
     * customer executor
     */
    Executor executor = null;

    OkHttpClient sslClient;
    OkHttpClient httpClient;

    Gson gson; //json 转换类

    /**
     * 时间是否校准
     */
    boolean adjustTime;
    /**
     * 服务器时间与本地时间偏差, key为host，保存多组时间偏差，必须使用线程安全的Map
     */
    Map<String, Long> timeOffsets;

    /**
     * 构造方法
     * @param config 配置类
     */
    ApiClient(ClientConfig config) { //构建之时,传配置类进去,去完成请求前的配置
        this.appId = config.appId;
        this.appSecret = config.secret;
        this.accessKey = config.accessKey;
        this.accessKeySecret = config.accessKeySecret;
        this.sslSocketFactory = config.sslSocketFactory;
        this.hostnameVerifier = config.hostnameVerifier;
        this.interceptor = config.interceptor;
        this.executor = config.executor;
        this.timeout = config.timeout;
        this.adjustTime = config.adjustTime;
        // Shared by every task of this client. Each value is server time minus device uptime in
        // ms, so a missing entry means that host still needs a time sync when adjustTime is set.
        this.timeOffsets = new ConcurrentHashMap<String, Long>();

        if (this.appId == null) {
            throw new IllegalArgumentException("AppId must not be null");
        } else if (this.appSecret == null && this.accessKeySecret == null) {
            throw new IllegalArgumentException("AppSecret/AccessKeySecret must not be null");
        } else {
            // Falls back to appSecret, so signing and DES always have a key after the null checks
            // above.
            if (this.accessKeySecret == null && this.appSecret != null) {
                this.accessKeySecret = this.appSecret;
            }

            // Both clients accept only HTTP/1.1 and get the same timeout and the optional
            // interceptor. This one also carries the custom socket factory and verifier and is
            // used only for https.
            if (this.sslSocketFactory != null && this.hostnameVerifier != null) {
                OkHttpClient.Builder bulder = new OkHttpClient.Builder()
                            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                            .sslSocketFactory(sslSocketFactory)
                            .hostnameVerifier(hostnameVerifier)
                            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                            .readTimeout(timeout, TimeUnit.MILLISECONDS);  //设置超时时间

                if (this.interceptor != null) {
                    bulder.addInterceptor(this.interceptor);
                }
                this.sslClient = bulder.build();  //https 请求使用的 client
            }
            OkHttpClient.Builder bulder = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS);
            if(this.interceptor != null) {
                bulder.addInterceptor(interceptor);
            }
            this.httpClient = bulder.build(); //OkHttpClient 配置

            this.gson = new Gson(); //转 json 格式工具
        }
    }

    /**
     * 发送请求, 异步请求
     * @param request 请求
     */
    public void execute(ApiRequest request){  //在没有自定义 Executor 的情况下,需要调用全局的 TaskDispatcher
        // Passing true makes the task report results through its Android message handler instead
        // of calling the callback on the worker thread.
        RequestTask requestTask = new RequestTask(this, request, true);
        try {
            if (this.executor != null) {
                this.executor.execute(requestTask);
            } else {
                // Without a custom executor, the shared TaskDispatcher runs the task.
                TaskDispatcher.execute(requestTask);
            }
        } catch (Exception e) {
            // A failed submission is only logged; the request's callback is not invoked in that
            // case.
            GatewayLogger.log("execute task exception, e="+e.toString());
        }
    }

    /**
     * 发送请求，同步请求, 不受executor影响
     * @param request 请求
     */
    public void executeSync(ApiRequest request){
        RequestTask requestTask = new RequestTask(this, request, false);
        // Runs on the calling thread, so it blocks for the network call (and for a time sync
        // first, if one is needed), and the callback fires on this thread too.
        requestTask.run();
    }

    String getUrlPath(String url) {
        try {
            URL urlObj = new URL(url);
            return urlObj.getPath();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
    }

}
