package com.iflytek.easytrans.common.gateway;

/**
 * Receives a gateway request's outcome. errorCode may be a gateway code, HTTP status or library
 * code.
 */
public interface ApiCallback<T> {

    /**
     * 请求成功
     *
     * @param result 请求结果
     */
    void onSuccess(ApiResult<T> result);

    /**
     * 请求失败
     *
     * @param errorCode 错误码
     * @param message   错误描述
     * @param result    请求结果
     */
    void onError(String errorCode, String message, ApiResult<T> result);
}
