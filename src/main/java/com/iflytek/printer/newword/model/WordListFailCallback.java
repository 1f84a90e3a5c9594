/*
 * Error handler for the word-list query: logs the failure text when HTML logging is enabled, then
 * gives it to the caller's callback as the message with an empty code.
 */
package com.iflytek.printer.newword.model;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.xxjhttp.callback.IRequestError;

class WordListFailCallback implements IRequestError {

    final WordListModelImpl owner;
    final Callback callback;

    WordListFailCallback(WordListModelImpl owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCallFail(String errorMsg) {
        // The log line is built only when logging is enabled, so the concatenation costs nothing
        // otherwise.
        if(HtmlLogger.isEnabled()) {
            HtmlLogger.debug("WordListModelImpl", "queryWordList() | onCallFail, errorMsg: " + errorMsg);
        }
        callback.onError("", errorMsg);
    }
}
