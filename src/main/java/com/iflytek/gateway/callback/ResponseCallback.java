package com.iflytek.gateway.callback;

import com.iflytek.gateway.error.ApiError;
import com.iflytek.gateway.response.ApiResponse;

/**
 * 网关回调接口
 *
 * @param <T>
 */
public interface ResponseCallback<T> {

    /**
     * 请求成功
     *
     * @param result
     * @param response
     */
    void onSuccess(T result, ApiResponse response);

    /**
     * 请求异常
     *
     * @param error
     */
    void onError(ApiError error);
}
