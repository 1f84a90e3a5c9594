/*
 * Runnable that deliverFailure posts to the main thread; running it passes the saved call and
 * error to the request's callback field.
 */
package com.iflytek.common.lib.net.request;

import com.iflytek.common.lib.net.exception.NetException;

import okhttp3.Call;

class FailureDispatcher implements Runnable {
	
	final NetRequest request;
    final Call call;
    final NetException error;

    FailureDispatcher(NetRequest request, Call call, NetException error) {
        this.request = request;
        this.call = call;
        this.error = error;
    }

    @Override
    public void run() {
        request.callback.onFailure(call, error);
    }
}
