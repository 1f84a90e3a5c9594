/*
 * Delivers a request's outcome to its ResponseCallback on the Android main thread. Message code 1
 * carries an Object[] of result and ApiResponse for onSuccess, code 2 carries an ApiError for
 * onError, and any other code is ignored.
 */
package com.iflytek.gateway.client;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.gateway.error.ApiError;
import com.iflytek.gateway.error.ErrorCode;
import com.iflytek.gateway.response.ApiResponse;

/**
 * gateway回调，在主线程中分发请求结果
 *
 */
class ResponseHandler extends Handler {

    final RequestTask gateway;

    public ResponseHandler(RequestTask gateway) {
        // Binding to the main looper makes handleMessage run on the UI thread, whichever thread
        // sent the message.
        super(Looper.getMainLooper());
        this.gateway = gateway;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Object[] args = (Object[]) msg.obj;
                Object result = args[0];
                ApiResponse response = (ApiResponse) args[1];
                try {
                    // The callback is raw-typed, so a result whose type does not match the
                    // callback's type argument surfaces here as a ClassCastException. It is then
                    // turned into a CLASS_CAST_FAIL error carrying the response's status code.
                    gateway.request.getCallback().onSuccess(result, response);
                } catch (ClassCastException e) {
                    ApiError error = new ApiError(ErrorCode.CLASS_CAST_FAIL, "Class cast fail\uff01");
                    error.setCode(response.getStatusCode());
                    error.setResponse(response);
                    gateway.request.getCallback().onError(error);
                }
                break;
            case 2:
                ApiError apiError = (ApiError) msg.obj;
                gateway.request.getCallback().onError(apiError);
                break;
            default:
                break;
        }
    }
}
