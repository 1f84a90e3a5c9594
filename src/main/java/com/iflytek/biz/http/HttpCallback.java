/*
 * Callbacks for one request: hooks for when it starts and when it completes, plus a typed result
 * on success or a message on error.
 */
package com.iflytek.biz.http;

public interface HttpCallback<T> {

    void beforeRequest();

    void requestCompleted();

    void requestSuccess(T t);

    void requestError(String errorMsg);

}
