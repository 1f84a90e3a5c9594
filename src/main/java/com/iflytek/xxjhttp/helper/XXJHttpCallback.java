/*
 * Adapts the HttpCallback lifecycle to four optional listeners, and calls each one only when it is
 * non-null. A success result that is an XXJNetResultBean with a non-zero status goes to the error
 * listener with the bean's message instead of to the success listener. An exception thrown by the
 * success or error listener is reported, logged and then passed to the error listener.
 */
package com.iflytek.xxjhttp.helper;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.biz.http.HttpCallback;
import com.iflytek.easytrans.dependency.tracking.ErrorReporter;
import com.iflytek.xxjhttp.callback.IRequestBefore;
import com.iflytek.xxjhttp.callback.IRequestComplete;
import com.iflytek.xxjhttp.callback.IRequestError;
import com.iflytek.xxjhttp.callback.IRequestSuccess;

/**
 * 网络回调统一处理类
 */
public class XXJHttpCallback<T> implements HttpCallback<T> {

    private static final String TAG = "CacheHttpCallback";

    /**
     * 请求开始前的回调
     */
    private final IRequestBefore mBefore;

    /**
     * 成功回调
     */
    private final IRequestSuccess<T> mSuccess;

    /**
     * 请求错误时的回调
     */
    private final IRequestError mError;

    /**
     * 请求结束
     */
    private final IRequestComplete mComplete;

    public XXJHttpCallback(IRequestSuccess<T> success, IRequestError error,
                           IRequestBefore before, IRequestComplete complete) {
        mBefore = before;
        mSuccess = success;
        mError = error;
        mComplete = complete;
    }

    @Override
    public void beforeRequest() {
        if (mBefore != null) {
            mBefore.onCallBefore();
        }
    }

    @Override
    public void requestError(String errorCode) {
        // If the error listener throws, the exception is reported and logged and the listener is
        // called again with the same code; a throw from that second call is not caught and leaves
        // this method.
        try {
            if (mError != null) {
                mError.onCallFail(errorCode);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
            LogUtils.debug(TAG, "requestError出错", e);
            if (mError != null) {
                mError.onCallFail(errorCode);
            }
        }
    }

    @Override
    public void requestCompleted() {
        if (mComplete != null) {
            mComplete.onCallComplete();
        }
    }

    @Override
    public void requestSuccess(T t) {
        try {
            // Example: a bean with status 1 sends getMsg() to the error listener and returns
            // early. Status 0, or any result that is not a bean, reaches the success listener.
            if (t instanceof XXJNetResultBean) {
                if (((XXJNetResultBean) t).getStatus() != 0) {
                    if (mError != null) {
                        mError.onCallFail(((XXJNetResultBean) t).getMsg());
                    }
                    return;
                }
            }
            if (mSuccess != null) {
                mSuccess.onCallSuccess(t);
            }
        } catch (Exception e) {
            LogUtils.debug(TAG, "requestSuccess", e);
            ErrorReporter.report(e);
            if (mError != null) {
                mError.onCallFail(e.getMessage());
            }
        }
    }
}
