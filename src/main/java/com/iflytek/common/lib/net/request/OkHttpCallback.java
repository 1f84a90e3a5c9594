/*
 * Bridges OkHttp's async callbacks to the owning NetRequest: transport errors become coded
 * exceptions and responses go through parseResponse. Both paths end in notifySuccess or
 * notifyFailure, and nothing is reported once the owner is canceled or has no callback.
 */
package com.iflytek.common.lib.net.request;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.lib.net.exception.NetException;
import com.iflytek.common.lib.net.exception.ResponseException;

class OkHttpCallback implements Callback {
	
	final NetRequest owner;

    OkHttpCallback(NetRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    	if (owner.canceled) return;
        if (owner.callback == null) {
            return;
        }
        // Timeouts map to 803 and unknown hosts or refused connections to 802. An exception that
        // is already a NetException keeps its own code, and everything else gets 700.
        if (e instanceof SocketTimeoutException) {
        	owner.notifyFailure(call, new ResponseException(803, e.getMessage()));
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
        	owner.notifyFailure(call, new ResponseException(802, e.getMessage()));
        } else if (e instanceof NetException) {
        	owner.notifyFailure(call, e);
        } else {
        	owner.notifyFailure(call, new ResponseException(700, e.getMessage(), e.getCause()));
        }
    }
    
    @Override
    public void onResponse(Call call, Response response) {
    	// The response is closed before it is dropped so its body and connection are released.
    	if (owner.canceled) {
    		response.close();
    		return;
    	}
        if (owner.callback == null) {
            response.close();
            return;
        }
        owner.sentAt = response.sentRequestAtMillis();
        owner.receivedAt = response.receivedResponseAtMillis();
        if (LogUtils.isDebugEnabled()) LogUtils.debug("NetRequest", "onResponse");
        try {
        	// Any exception from parsing, including coded RequestException and ResponseException,
        	// goes to notifyFailure, which keeps their codes.
        	byte[] data = owner.parseResponse(response);
            owner.notifySuccess(call, data);
        } catch (Throwable ex) {
        	owner.notifyFailure(call, ex);
        }
    }
}
