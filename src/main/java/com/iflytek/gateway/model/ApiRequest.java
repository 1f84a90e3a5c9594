/*
 * Request description built only from ApiRequestBuilder. The package-private constructor copies
 * the builder fields, derives host from the url, then rejects a missing url, protocol, method,
 * callback or data. After construction only signature, retryCount and timestamp change, each
 * through its setter. Many getters are aliases of one field, and isBatch tells batched bodies
 * apart by the data's runtime type.
 */
package com.iflytek.gateway.model;

import android.text.TextUtils;

import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import com.iflytek.gateway.callback.ResponseCallback;
import com.iflytek.gateway.env.Stage;
import com.iflytek.util.codec.base.StringCodec;

/**
 * Api接口请求参数封装类
 *
 */
public class ApiRequest {

    /**
     * api对应的地址
     */
    String url;

    /**
     * 域名
     */
    String host;

    /**
     * 协议
     */
    String protocol;

    /**
     * 请求类型 GET、POST、PUT等
     */
    String method;

    /**
     * 加密模式 0：不加密、1：加密
     */
    int encryptMode;

    /**
     * 加密类型 0：不加密
     */
    int encryptType;

    /**
     * 优先级
     */
    int priority;

    /**
     * 业务渠道
     */
    String appName;

    /**
     * 使用者账号
     */
    String sessionId;

    /**
     * 使用者登录令牌
     */
    String token;

    /**
     * 请求参数数据
     */
    Object data;

    /**
     * 接口版本
     */
    String version;

    /**
     * 回调
     */
    ResponseCallback callback;

    /**
     * 环境
     */
    Stage environment = Stage.RELEASE;

    /**
     * 参数签名
     */
    String sign;

    /**
     * 请求签名
     */
    String signature;

    /**
     * 网关debug模式
     */
    boolean debug;

    /**
     * 网关服务器缓存
     */
    boolean cached;

    /**
     * 请求超时重试次数
     */
    int maxRedirects;

    /**
     * 当前重试次数
     */
    int retryCount;

    /**
     * 请求头信息
     */
    Map<String, String> headers;

    /**
     * 响应类型
     */
    Type responseType;

    /**
     * 分组与接口名（X-Ca-Group / X-Ca-Api）
     */
    String group;
    String api;

    /**
     * 数据格式 0：pb、1：json
     */
    int format;

    /**
     * 压缩模式 0：不压缩、1：gzip
     */
    int compressMode;

    /**
     * 发送时的时间戳（X-Ca-Timestamp），xor加解密的密钥
     */
    String timestamp;

    /**
     * headers and data are assigned by reference, not copied, so this request shares those objects
     * with whoever set them on the builder.
     */
    ApiRequest(ApiRequestBuilder builder) {
        this.url = builder.url;
        // Host is parsed before the url checks below. An empty url yields a null host here and
        // then fails with IllegalArgumentException. A malformed non-empty url passes those checks
        // with host left null.
        this.host = parseHost(url);

        this.protocol = builder.protocol;
        this.method = builder.method;
        this.encryptMode = builder.encryptMode;
        this.encryptType = builder.encryptType;
        this.priority = builder.priority;
        this.appName = builder.appName;
        this.sessionId = builder.sessionId;
        this.token = builder.token;
        this.data = builder.data;
        this.version = builder.version;
        this.callback = builder.callback;
        // A null builder environment keeps the RELEASE default rather than storing null.
        if (builder.environment != null) {
            this.environment = builder.environment;
        }
        this.sign = builder.sign;
        this.debug = builder.debug;
        this.cached = builder.cached;
        // maxRedirects holds the retry limit, which the builder's setRetryCount writes. retryCount
        // is not copied; it starts at 0 and changes only through setRetryCount.
        this.maxRedirects = builder.maxRedirects;
        this.headers = builder.headers;
        this.responseType = builder.responseType;
        this.group = builder.group;
        this.api = builder.api;
        this.format = builder.format;
        this.compressMode = builder.compressMode;

        // The checks run after all fields are copied, and the first failure throws. A request
        // missing both url and data therefore reports only the url. protocol and method have
        // non-null builder defaults, so they fail only when explicitly set to null.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("The url must not be null!");
        }
        if (protocol == null) {
            throw new IllegalArgumentException("The protocol must not be null!");
        }
        if (method == null) {
            throw new IllegalArgumentException("The method must not be null!");
        }
        if (callback == null) {
            throw new IllegalArgumentException("The apiCallback must not be null!");
        }
        if (data == null) {
            throw new IllegalArgumentException("The data must not be null!");
        }
    }

    public String getUrl() {
        return url;
    }

    public String getHost() {
        return host;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getMethod() {
        return method;
    }

    public int getEncryptMode() {
        return encryptMode;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public int getPriority() {
        return priority;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public Object getData() {
        return data;
    }

    public Stage getEnvironment() {
        return environment;
    }

    public ResponseCallback getCallback() {
        return callback;
    }

    public String getSign() {
        return sign;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isCached() {
        return cached;
    }

    public String getVersion() {
        return version;
    }

    public int getMaxRedirects() {
        return maxRedirects;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Type getResponseType() {
        return responseType;
    }

    /**
     * getScheme, getHostHeader, getStage, getBody, getExtraHeaders and getMaxRetries return the
     * same fields as getProtocol, getHost, getEnvironment, getData, getHeaders and
     * getMaxRedirects.
     */
    public String getScheme() {
        return protocol;
    }

    public String getHostHeader() {
        return host;
    }

    public Stage getStage() {
        return environment;
    }

    public Object getBody() {
        return data;
    }

    /**
     * True for a BatchRequest or any subclass of it. data cannot be null here because the
     * constructor rejects it.
     */
    public boolean isBatch() {
        return data instanceof BatchRequest;
    }

    /**
     * Mock means the debug flag here; isMock and isDebug are interchangeable.
     */
    public boolean isMock() {
        return debug;
    }

    public Map<String, String> getExtraHeaders() {
        return headers;
    }

    public int getMaxRetries() {
        return maxRedirects;
    }

    public String getGroup() {
        return group;
    }

    public String getApi() {
        return api;
    }

    public int getFormat() {
        return format;
    }

    public int getCompressMode() {
        return compressMode;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * timestamp stays null until this is called; the constructor does not set it.
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 从url中解析出域名，带端口时返回"域名:端口"
     */
    private String parseHost(String url) {
        if (StringCodec.isEmpty(url)) {
            return null;
        }
        URL realUrl = null;
        try {
            realUrl = new URL(url);
            String host = realUrl.getHost();
            int port = realUrl.getPort();
            if (port != -1) {
                host += ":" + port;
            }
            return host;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
