/*
 * Turns the server's reply to an activation-log upload into a plain Callback outcome. It reports
 * success only when the reply's base return code equals "000000", and an error with that code and
 * description otherwise.
 */
package com.iflytek.printer.customlog;

import android.text.TextUtils;

import com.iflytek.common.lib.net.exception.NetException;
import com.iflytek.printer.blc.listener.ResultListener;
import com.iflytek.printer.blc.pb.nano.UploadActiveLogProtos;
import com.iflytek.printer.callback.Callback;

class ActivationResponseCallback implements ResultListener<UploadActiveLogProtos.GetActivationResp> {

    final CustomLogRequestHelper helper;
    final Callback callback;

    ActivationResponseCallback(CustomLogRequestHelper helper, Callback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onResult(UploadActiveLogProtos.GetActivationResp resp, long id) {
        // A missing reply or a missing base header is reported with an empty code and message, the
        // same shape as a network failure, so the callback cannot tell the two apart.
        if (resp == null || resp.base == null) {
            this.callback.onError("", "");
            return;
        }
        if (TextUtils.equals(resp.base.retCode, "000000")) {
            this.callback.onResult(null);
        } else {
            this.callback.onError(resp.base.retCode, resp.base.desc);
        }

    }

    @Override
    public void onFailure(NetException exception, long id) {
        this.callback.onError("", "");
    }

    @Override
    public void onComplete(long id) {
    }
}
