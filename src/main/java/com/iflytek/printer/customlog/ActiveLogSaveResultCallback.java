/*
 * Final step of recordActiveLog: once the new active log has been saved, it writes a debug line.
 * It then passes success, or the error code and message, to the caller's callback, which it
 * reaches through the handler's field rather than holding its own reference.
 */
package com.iflytek.printer.customlog;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;

class ActiveLogSaveResultCallback implements Callback {
    final ActiveLogSaveHandler handler;

    ActiveLogSaveResultCallback(ActiveLogSaveHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(Object result) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("CustomLogManagerImpl", "recordActiveLog() | saveActiveLog success!");
        }
        handler.callback.onResult(null);
    }

    @Override
    public void onError(String code, String message) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("CustomLogManagerImpl", "recordActiveLog() | saveActiveLog onError!");
        }
        handler.callback.onError(code, message);
    }
}
