/*
 * Success handler for the add-word request: unwraps the result bean and reports it to the caller's
 * callback according to its status.
 */
package com.iflytek.printer.newword.model;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;

class AddWordSuccessCallback implements IRequestSuccess {


    final WordInfoModelImpl owner;
    final Callback callback;

    AddWordSuccessCallback(WordInfoModelImpl owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCallSuccess(Object o) {
        // A null argument passes this cast and is reported by handleResult as an error; any object
        // that is not a result bean throws ClassCastException here.
        handleResult((XXJNetResultBean<Integer>) o);
    }

    public void handleResult(XXJNetResultBean<Integer> data) {
        if(data == null) {
            callback.onError("", "");
            return;
        }

        if(HtmlLogger.isEnabled()) {
            HtmlLogger.debug("WordInfoModelImpl", "addWordToBook() | onCallSuccess, status: " + data.getStatus()
                    + "data: ");
        }
        // Status 0 hands the Integer payload to onResult; any other status, say 5, becomes
        // onError("5", "").
        if (data.getStatus() == 0) {
            callback.onResult(data.getData());
        } else {
            callback.onError(data.getStatus() + "", "");
        }
    }
}
