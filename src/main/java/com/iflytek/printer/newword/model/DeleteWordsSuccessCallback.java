/*
 * Success handler for the batch delete in WordListModelImpl: inspects the result bean and sends
 * its payload or its status code to the caller's callback.
 */
package com.iflytek.printer.newword.model;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;

class DeleteWordsSuccessCallback implements IRequestSuccess {

    final WordListModelImpl owner;
    final Callback callback;

    DeleteWordsSuccessCallback(WordListModelImpl owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCallSuccess(Object o) {
        // A null argument passes the raw cast and is caught by the null check in handleResult; a
        // non-bean object throws ClassCastException.
        handleResult((XXJNetResultBean) o);
    }

    public void handleResult(XXJNetResultBean data) {
        if(data == null) {
            callback.onError("", "");
            return;
        }

        if(HtmlLogger.isEnabled()) {
            HtmlLogger.debug("WordListModelImpl", "deleteWords() | onCallSuccess, status: " + data.getStatus()
                    + "data: ");
        }
        // Status 0 forwards the untyped payload to onResult; a status such as 7 produces
        // onError("7", "") with no message.
        if (data.getStatus() == 0) {
            callback.onResult(data.getData());
        } else {
            callback.onError(data.getStatus() + "", "");
        }
    }
}
