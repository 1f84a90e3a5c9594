/*
 * Receives an outcome either as an error code with a message or as a typed result.
 */
package com.iflytek.printer.callback;

public interface Callback<T> {
    void onError(String errorCode, String errorMessage);

    void onResult(T result);
}
