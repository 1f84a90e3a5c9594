/*
 * Empty HttpCallback implementation, so callers can override only the request stages they need.
 */
package com.iflytek.biz.http;

public class BaseHttpCallback<T> implements HttpCallback<T> {
    @Override
    public void beforeRequest() {

    }

    @Override
    public void requestSuccess(T result) {

    }

    @Override
    public void requestCompleted() {

    }

    @Override
    public void requestError(String error) {

    }
}
