/*
 * Error handler for the word lookup: logs the failure text when HTML logging is enabled, then
 * passes it to the caller's callback as the message with an empty code.
 */
package com.iflytek.printer.newword.model;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.xxjhttp.callback.IRequestError;

class WordInfoFailCallback implements IRequestError {

    final WordInfoModelImpl owner;
    final Callback callback;

    WordInfoFailCallback(WordInfoModelImpl owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCallFail(String errorMsg) {
        // The debug string is only built when logging is enabled.
        if(HtmlLogger.isEnabled()) {
            HtmlLogger.debug("WordInfoModelImpl", "searchWord() | onCallFail, errorMsg: " + errorMsg);
        }
        callback.onError("", errorMsg);
    }
}
