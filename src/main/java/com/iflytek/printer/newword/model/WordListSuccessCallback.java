/*
 * Success handler for the word-list query: passes the PlanWordDetail payload, or a status error,
 * to the caller's callback.
 */
package com.iflytek.printer.newword.model;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;
import com.iflytek.xxjhttp.newwords.PlanWordDetail;

class WordListSuccessCallback implements IRequestSuccess {

    final WordListModelImpl owner;
    final Callback callback;

    WordListSuccessCallback(WordListModelImpl owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCallSuccess(Object o) {
        handleResult((XXJNetResultBean<PlanWordDetail>) o);
    }

    public void handleResult(XXJNetResultBean<PlanWordDetail> data) {
        // A null bean, including a null object passed through onCallSuccess, is reported as
        // onError with an empty code and message.
        if(data == null) {
            callback.onError("", "");
            return;
        }

        if(HtmlLogger.isEnabled()) {
            HtmlLogger.debug("WordListModelImpl", "queryWordList() | onCallSuccess, status: " + data.getStatus()
                    + "data: " + data.getData());
        }
        PlanWordDetail word = data.getData();
        // Status 0 forwards the payload as is, even when it is null.
        if (data.getStatus() == 0) {
            callback.onResult(word);
        } else {
            // Unlike the other handlers here, the server message travels with the code; for
            // example, status 4 gives onError("4", getMsg()).
            callback.onError(data.getStatus() + "", data.getMsg());
        }
    }
}
