/*
 * Gets either the response bytes or a coded NetException for a request.
 */
package com.iflytek.common.lib.net.request;

import com.iflytek.common.lib.net.exception.NetException;

import okhttp3.Call;

public interface ResponseCallback {
	
	void onSuccess(Call call, byte[] response);
	
	void onFailure(Call call, NetException e);
}
