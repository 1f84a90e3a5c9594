package com.iflytek.printer.user.callback;

import okhttp3.Response;

/**
 * Implementations turn the response text into T with parse, then receive that result in deliver.
 */
public interface Callback<T> {

    T parse(String response);

    void deliver(T call, Response response);

    void onError(String responseCode, String responseDesc);

}
