package com.iflytek.xxjhttp.callback;

/**
 * Declares one callback, onCallFail, which receives a failure message string.
 */
public interface IRequestError {

    /**
     * 回调
     */
    void onCallFail(String message);
}
