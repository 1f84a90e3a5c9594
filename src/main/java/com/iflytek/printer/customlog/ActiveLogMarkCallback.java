/*
 * Receives the result of saving back an uploaded active log that was created today; both outcomes
 * are ignored, so a failed save here is not reported anywhere.
 */
package com.iflytek.printer.customlog;

import com.iflytek.printer.callback.Callback;

class ActiveLogMarkCallback implements Callback {
    final ActiveLogUploadCallback owner;

    ActiveLogMarkCallback(ActiveLogUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
    }

    @Override
    public void onError(String code, String message) {
    }
}
