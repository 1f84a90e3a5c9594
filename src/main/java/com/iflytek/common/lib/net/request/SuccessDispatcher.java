/*
 * Runnable that deliverSuccess posts to the main thread; running it passes the saved call and
 * bytes to the request's callback field.
 */
package com.iflytek.common.lib.net.request;

import okhttp3.Call;

class SuccessDispatcher implements Runnable {
	
	final NetRequest request;
    final Call call;
    final byte[] body;

    SuccessDispatcher(NetRequest request, Call call, byte[] body) {
        this.request = request;
        this.call = call;
        this.body = body;
    }

    @Override
    public void run() {
        request.callback.onSuccess(call, body);
    }
}
