/*
 * Holds one OkHttpClient that every request shares, and wraps each request with its callback in a
 * RequestTask handed to ThreadPools.execute2.
 */
package com.iflytek.printer.user;

import com.iflytek.f.threading.ThreadPools;
import com.iflytek.printer.user.callback.JsonCallback;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RequestSender {
    public OkHttpClient client;

    public RequestSender() {
        client = new OkHttpClient();
    }

    public void execute(Request request, JsonCallback callback) {
        ThreadPools.execute2(new RequestTask(this, request, callback));
    }
}
