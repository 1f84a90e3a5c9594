/*
 * Completes recordPrintLog: the save result is only written to the debug log, because there is no
 * caller to notify, so a failed save is not reported anywhere else and the log is simply not
 * stored.
 */
package com.iflytek.printer.customlog;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;

class PrintLogSaveCallback implements Callback {
    final CustomLogManagerImpl owner;

    PrintLogSaveCallback(CustomLogManagerImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("CustomLogManagerImpl", "recordPrintLog() | savePrintLog success!");
        }
    }

    @Override
    public void onError(String code, String message) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("CustomLogManagerImpl", "recordPrintLog() | saveActiveLog onError!");
        }
    }
}
