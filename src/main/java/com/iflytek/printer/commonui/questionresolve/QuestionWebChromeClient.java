/*
 * Forwards each console message from the page of the WebView it is set on to the debug log, under
 * the OfflineQuestionView tag.
 */
package com.iflytek.printer.commonui.questionresolve;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.iflytek.common.util.log.LogUtils;

/**
 * Sends the question page's console output to the app log.
 */
class QuestionWebChromeClient extends WebChromeClient {
    final OfflineQuestionView questionView;

    QuestionWebChromeClient(OfflineQuestionView questionView) {
        this.questionView = questionView;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        LogUtils.debug("OfflineQuestionView", consoleMessage.message());
        // Returning true marks the message as handled, so the WebView does not log it itself.
        return true;
    }
}
