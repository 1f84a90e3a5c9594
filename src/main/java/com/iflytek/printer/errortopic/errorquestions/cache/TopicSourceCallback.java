/*
 * Logs a wrong-topic source response at debug level and passes its wrong-source list unchanged to
 * the wrapped success callback; the list is not cached.
 */
package com.iflytek.printer.errortopic.errorquestions.cache;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.wrongnote.WrongTopicSourceResponse;

class TopicSourceCallback implements IRequestSuccess {
    final ErrorQuestionProvider outerProvider;
    final IRequestSuccess successCallback;

    TopicSourceCallback(ErrorQuestionProvider errorQuestionProvider, IRequestSuccess iRequestSuccess) {
        this.outerProvider = errorQuestionProvider;
        this.successCallback = iRequestSuccess;
    }

    @Override
    public void onCallSuccess(Object obj) {
        handleResponse((WrongTopicSourceResponse) obj);
    }

    public void handleResponse(WrongTopicSourceResponse data) {
        // Logging runs before the null check, so the response is logged even when there is no
        // listener.
        HtmlLogger.debug("ErrorQuestionDataProvider", data.toString());
        if (this.successCallback != null) {
            this.successCallback.onCallSuccess(data.getWrongSourceList());
        }
    }
}
