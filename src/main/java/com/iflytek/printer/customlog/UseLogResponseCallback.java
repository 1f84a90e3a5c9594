/*
 * Turns the server's reply to a print-log upload into a Callback outcome: a return code of
 * "000000" in the reply's base header is success, and any other code is passed on with its
 * description.
 */
package com.iflytek.printer.customlog;

import android.text.TextUtils;

import com.iflytek.common.lib.net.exception.NetException;
import com.iflytek.printer.blc.listener.ResultListener;
import com.iflytek.printer.blc.pb.nano.UploadPrintLogProtos;
import com.iflytek.printer.callback.Callback;

class UseLogResponseCallback implements ResultListener<UploadPrintLogProtos.GetUseLogResp> {

    final CustomLogRequestHelper helper;
    final Callback callback;

    UseLogResponseCallback(CustomLogRequestHelper helper, Callback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onResult(UploadPrintLogProtos.GetUseLogResp resp, long id) {
        // A null reply or base header and a network failure both reach the callback as an error
        // with an empty code and message.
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
