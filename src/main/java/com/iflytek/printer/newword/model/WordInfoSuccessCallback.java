/*
 * Success handler for the word lookup: reduces the list returned by the server to its first
 * WordDetail and reports it, or an error, to the caller's callback.
 */
package com.iflytek.printer.newword.model;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;
import com.iflytek.xxjhttp.newwords.WordDetail;

import java.util.List;

class WordInfoSuccessCallback implements IRequestSuccess {

    final WordInfoModelImpl owner;
    final Callback callback;

    WordInfoSuccessCallback(WordInfoModelImpl owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCallSuccess(Object o) {
        handleResult((XXJNetResultBean<List<WordDetail>>) o);
    }

    public void handleResult(XXJNetResultBean<List<WordDetail>> data) {
        if(data == null) {
            callback.onError("", "");
            return;
        }

        if(HtmlLogger.isEnabled()) {
            HtmlLogger.debug("WordInfoModelImpl", "searchWord() | onCallSuccess, status: " + data.getStatus()
                    + "data: " + data.getData());
        }

        // Read before the status check, but used only when the status is 0.
        List<WordDetail> datas = data.getData();

        if (data.getStatus() == 0) {
            // With status 0, a null or empty list yields onResult(null), so callers must handle a
            // null result; a list [a, b] yields a and drops b.
            if (datas == null || datas.isEmpty()) {
                callback.onResult(null);
            } else {
                callback.onResult(datas.get(0));
            }
        } else {
            // A non-zero status such as 2 gives onError("2", "") whatever the list holds.
            callback.onError(data.getStatus() + "", "");
        }
    }
}
