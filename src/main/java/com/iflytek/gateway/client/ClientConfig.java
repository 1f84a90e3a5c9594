/*
 * Collects gateway client settings through chained setters, each returning this config, and passes
 * the whole object to ApiClient in build(). Fields are package-private, so classes in this package
 * read them directly rather than through getters. Only timeout, debugEnabled, dns and the two TLS
 * fields have initial values. Every other field stays null or false until its setter runs.
 */
package com.iflytek.gateway.client;

import java.util.concurrent.Executor;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Dns;
import okhttp3.Interceptor;

/**
 * Api客户端构建者
 *
 */
public class ClientConfig {

    /**
     * 应用id
     */
    String appId;

    /**
     * 应用密钥
     */
    String secret;

    /**
     * 网关认证的AccessKey与其密钥（签名、des加密）
     */
    String accessKey;

    String accessKeySecret;

    /**
     * 自定义拦截器
     */
    Interceptor interceptor;

    /**
     * 是否按服务器时间校准时间戳
     */
    boolean adjustTime;

    /**
     * 用户身份令牌
     */
    String token;

    String baseUrl;

    /**
     * 客户端线程池
     */
    Executor executor;

    /**
     * Starts as null. No setter in this class assigns it or hostnameVerifier, so they change only
     * if code in this package writes the fields.
     */
    SSLSocketFactory sslSocketFactory = null;

    /**
     * HostnameVerifier
     */
    HostnameVerifier hostnameVerifier = null;

    /**
     * 连接超时时间
     */
    long timeout = 10 * 1000;

    /**
     * debug开关
     */
    boolean debugEnabled = false;

    /**
     * dns解析器
     */
    Dns dns = new DnsResolver(this);

    /**
     * 设置网关地址
     *
     * @param baseUrl
     * @return
     */
    public ClientConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public ClientConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public ClientConfig setAccessKey(String accessKey) {
        this.accessKey = accessKey;
        return this;
    }

    public ClientConfig setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
        return this;
    }

    /**
     * 设置应用密钥
     *
     * @param secret
     * @return
     */
    public ClientConfig setSecret(String secret) {
        this.secret = secret;
        return this;
    }

    /**
     * 设置用户身份令牌
     *
     * @param token
     * @return
     */
    public ClientConfig setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * 设置请求连接超时时间，-1表示保持默认值
     *
     * @param timeout
     * @return
     */
    public ClientConfig setTimeout(long timeout) {
        // -1 is the only value that is ignored: setTimeout(-1) keeps the default 10 * 1000 =
        // 10000, while any other value, including 0 or a negative, replaces it.
        if (timeout != -1) {
            this.timeout = timeout;
        }
        return this;
    }

    /**
     * 设置debug模式
     *
     * @param debugEnabled
     * @return
     */
    public ClientConfig setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
        return this;
    }

    /**
     * Alias of setDebugEnabled; both write the same flag.
     */
    public ClientConfig setEnabled(boolean enabled) {
        return setDebugEnabled(enabled);
    }

    /**
     * 新建ApiClient对象
     *
     * @return
     */
    public ApiClient build() {
        // Each call passes this same config instance to a new ApiClient.
        return new ApiClient(this);
    }
}
