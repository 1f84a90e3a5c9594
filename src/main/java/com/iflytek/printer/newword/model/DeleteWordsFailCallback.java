/*
 * Error handler for the batch delete in WordListModelImpl: relays the failure text to the caller's
 * callback as the message and leaves the code empty.
 */
package com.iflytek.printer.newword.model;

import com.iflytek.printer.callback.Callback;
import com.iflytek.xxjhttp.callback.IRequestError;

class DeleteWordsFailCallback implements IRequestError {

    final WordListModelImpl owner;
    final Callback callback;

    DeleteWordsFailCallback(WordListModelImpl owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCallFail(String errorMsg) {
        callback.onError("", errorMsg);
    }
}
