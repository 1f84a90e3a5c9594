/*
 * Turns the network reply to a feedback submission into the app's Callback. A response whose base
 * retCode equals "000000" becomes onResult(null). A null response, a null base, any other code or
 * a network failure becomes onError with two empty strings.
 */
package com.iflytek.printer.user.userinfo.model;

import android.text.TextUtils;

import com.iflytek.common.lib.net.exception.NetException;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.blc.listener.ResultListener;
import com.iflytek.printer.blc.pb.nano.FeedbackProtos;

class FeedbackCallback implements ResultListener<FeedbackProtos.FeedbackResponse> {
    final FeedbackModelImpl model;
    final Callback callback;

    FeedbackCallback(FeedbackModelImpl model, Callback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onResult(FeedbackProtos.FeedbackResponse result, long statusCode) {
        if (result == null || result.base == null) {
            callback.onError("", "");
            return;
        }
        if (TextUtils.equals(result.base.retCode, "000000")) {
            callback.onResult(null);
        } else {
            callback.onError("", "");
        }
    }

    @Override
    public void onFailure(NetException error, long statusCode) {
        callback.onError("", "");
    }

    /**
     * Left empty because success and failure are already reported from onResult and onFailure.
     */
    @Override
    public void onComplete(long statusCode) {

    }
}
