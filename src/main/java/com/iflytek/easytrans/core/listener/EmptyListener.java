/*
 * No-op Listener that ignores both success and error callbacks.
 */
package com.iflytek.easytrans.core.listener;

public class EmptyListener<T> implements Listener<T> {

    @Override
    public void onSuccess(T result) {

    }

    @Override
    public void onError(String code, String message) {

    }
}
