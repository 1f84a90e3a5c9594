/*
 * Error handler for the add-word request: forwards the failure text to the caller's callback as
 * the message, with an empty error code.
 */
package com.iflytek.printer.newword.model;

import com.iflytek.printer.callback.Callback;
import com.iflytek.xxjhttp.callback.IRequestError;

class AddWordFailCallback implements IRequestError {


    final WordInfoModelImpl owner;
    final Callback callback;

    AddWordFailCallback(WordInfoModelImpl owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCallFail(String errorMsg) {
        callback.onError("", errorMsg);
    }
}
