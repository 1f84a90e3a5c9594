/*
 * Generic callback reporting either a typed result or an error code and message.
 */
package com.iflytek.easytrans.core.listener;

public interface Listener<T> {
    void onSuccess(T result);

    void onError(String code, String message);
}
