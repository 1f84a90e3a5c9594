/*
 * Bridges network callbacks to the owning request. Once the request is canceled, results are
 * ignored; otherwise it is marked responded, and handleError or handleResponse runs while holding
 * this handler's lock.
 */
package com.iflytek.printer.blc.request;

import com.iflytek.common.lib.net.exception.NetException;
import com.iflytek.common.lib.net.request.ResponseCallback;
import com.iflytek.common.util.log.LogUtils;

class ResponseHandler implements ResponseCallback {

    final BaseRequest owner;

    ResponseHandler(BaseRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(okhttp3.Call call, NetException exception) {
        if (owner.canceled) {
            return;
        }

        if (LogUtils.isEnabled()) {
            LogUtils.e("FlyIME_BaseRequest", "onFailure", exception);
        }

        owner.responded = true;

        // The cancel check is repeated inside the lock, so a cancel that lands before this point
        // still stops delivery. Because each request owns its handler, the lock makes one
        // request's deliveries run one at a time.
        synchronized (this) {
            if (!owner.canceled) {
                owner.handleError(exception);
            }
        }
    }

    @Override
    public void onSuccess(okhttp3.Call call, byte[] data) {
        if (owner.canceled) {
            return;
        }

        // responded is set even if a cancel then arrives before the locked check and no handler
        // method runs.
        owner.responded = true;

        synchronized (this) {
            if (!owner.canceled) {
                owner.handleResponse(data);
            }
        }
    }

}
