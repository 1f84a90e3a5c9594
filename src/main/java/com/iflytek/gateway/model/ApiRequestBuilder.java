/*
 * Mutable, chained collector of request settings whose build() hands itself to the ApiRequest
 * constructor, where the values are copied and checked. Defaults are http, GET, version "1.0",
 * format 1 (json), compressMode 0, one retry and encryptType 1. Fields with no default stay null
 * or 0. setScheme, setBody and setResultType simply forward to setProtocol, setData and
 * setResponseType. build() resets nothing, so one builder can produce several requests.
 */
package com.iflytek.gateway.model;

import java.lang.reflect.Type;
import java.util.Map;

import com.iflytek.gateway.callback.ResponseCallback;
import com.iflytek.gateway.env.Stage;

/**
 * Api请求参数构建者
 *
 */
public class ApiRequestBuilder {

    /**
     * api地址
     */
    String url;

    /**
     * 协议
     */
    String protocol = "http";

    /**
     * http请求方式
     */
    String method = "GET";

    /**
     * 加密模式（由加密类型决定）
     */
    int encryptMode = 0;

    /**
     * 加密类型
     */
    int encryptType = 1;

    /**
     * 优先级
     */
    int priority = 0;

    /**
     * 业务渠道
     */
    String appName;

    /**
     * 使用者账号
     */
    String sessionId;

    /**
     * 用户登录令牌
     */
    String token;

    /**
     * 请求参数
     */
    Object data;

    /**
     * api版本号
     */
    String version = "1.0";

    /**
     * 回调实体
     */
    ResponseCallback callback;

    /**
     * 环境
     */
    Stage environment;

    /**
     * 参数签名
     */
    String sign;

    /**
     * 网关debug模式
     */
    boolean debug;

    /**
     * 网关服务缓存
     */
    boolean cached;

    /**
     * 请求超时重试次数
     */
    int maxRedirects = 1;

    /**
     * 请求头信息
     */
    Map<String, String> headers;

    /**
     * 响应类型
     */
    Type responseType;

    /**
     * Copied straight into ApiRequest; left null unless setGroup or setApi is called.
     */
    String group;
    String api;

    /**
     * 数据格式 0：pb、1：json
     */
    int format = 1;

    int compressMode = 0;

    public ApiRequestBuilder setScheme(String scheme) {
        return setProtocol(scheme);
    }

    public ApiRequestBuilder setBody(Object body) {
        return setData(body);
    }

    public ApiRequestBuilder setResultType(Type resultType) {
        return setResponseType(resultType);
    }

    /**
     * This writes maxRedirects, the retry limit that ApiRequest.getMaxRetries() reads back; the
     * default is 1.
     */
    public ApiRequestBuilder setRetryCount(int retryCount) {
        this.maxRedirects = retryCount;
        return this;
    }

    public ApiRequestBuilder setGroup(String group) {
        this.group = group;
        return this;
    }

    public ApiRequestBuilder setApi(String api) {
        this.api = api;
        return this;
    }

    /**
     * Per the field comment, 0 means pb and 1 means json. The value is not range-checked, so any
     * int passes through to the request.
     */
    public ApiRequestBuilder setFormat(int format) {
        this.format = format;
        return this;
    }

    /**
     * Api地址
     *
     * @param url
     * @return
     */
    public ApiRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * 协议
     *
     * @param protocol
     * @return
     */
    public ApiRequestBuilder setProtocol(String protocol) {
        this.protocol = protocol;
        return this;
    }

    /**
     * 加密类型，同时决定加密模式（0为不加密，其余为加密）
     *
     * @return
     */
    public ApiRequestBuilder setEncryptType(int encryptType) {
        this.encryptType = encryptType;
        // Keeps encryptMode in step with the type: setEncryptType(0) gives mode 0, and any other
        // value, such as 2 or -1, gives mode 1. encryptMode has no setter of its own, so only this
        // method changes it from its initial 0.
        if (this.encryptType == 0) {
            this.encryptMode = 0;
        } else {
            this.encryptMode = 1;
        }
        return this;
    }

    /**
     * 优先级
     *
     * @param priority
     * @return
     */
    public ApiRequestBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * 请求者会话标识
     *
     * @param sessionId
     * @return
     */
    public ApiRequestBuilder setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    /**
     * 用户身份令牌
     *
     * @param token
     * @return
     */
    public ApiRequestBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * 请求参数
     *
     * @param data
     * @return
     */
    public ApiRequestBuilder setData(Object data) {
        this.data = data;
        return this;
    }

    /**
     * 设置版本号
     *
     * @param version
     * @return
     */
    public ApiRequestBuilder setVersion(String version) {
        this.version = version;
        return this;
    }

    /**
     * 设置请求回调
     *
     * @param callback
     * @return
     */
    public ApiRequestBuilder setCallback(ResponseCallback callback) {
        // ApiRequest's constructor throws IllegalArgumentException if this is still null when
        // build() runs.
        this.callback = callback;
        return this;
    }

    /**
     * 设置请求方式
     *
     * @param method
     * @return
     */
    public ApiRequestBuilder setMethod(String method) {
        this.method = method;
        return this;
    }

    /**
     * 设置请求头信息
     *
     * @param headers
     */
    public ApiRequestBuilder setHeaders(Map<String, String> headers) {
        // The map is stored by reference and passed on to ApiRequest as is, so editing it after
        // build() changes that request's headers.
        this.headers = headers;
        return this;
    }

    /**
     * 设置响应类型
     *
     * @param responseType
     * @return
     */
    public ApiRequestBuilder setResponseType(Type responseType) {
        this.responseType = responseType;
        return this;
    }

    /**
     * 创建网关请求封装类
     *
     * @return
     */
    public ApiRequest build() {
        // Checking happens in the ApiRequest constructor, so an unset url, callback or data
        // surfaces here as IllegalArgumentException.
        return new ApiRequest(this);
    }
}
