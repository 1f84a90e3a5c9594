package com.iflytek.printer.user.callback;

import okhttp3.az;

/**
 * Implementations turn the response text into T with parse2, then receive that result in deliver.
 */
public interface Callback<T> {

    T parse2(String response);

    void deliver(T call, az response);

    void onError(String responseCode, String responseDesc);

}
