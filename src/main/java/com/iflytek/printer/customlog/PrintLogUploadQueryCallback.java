/*
 * First step of uploadCachedPrintLog: it receives the stored print logs that need uploading and
 * unwraps their payloads for the request helper. The full query result goes to
 * PrintLogUploadCallback, which deletes those entries once the server accepts them. Query errors
 * are ignored.
 */
package com.iflytek.printer.customlog;

import java.util.ArrayList;
import java.util.List;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.log.model.LogDbInfo;
import com.iflytek.printer.log.model.PrintLog;

class PrintLogUploadQueryCallback implements Callback<List<LogDbInfo<PrintLog>>> {
    final CustomLogManagerImpl owner;

    PrintLogUploadQueryCallback(CustomLogManagerImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(List<LogDbInfo<PrintLog>> result) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("CustomLogManagerImpl", "uploadCachedPrintLog() | queryNeedUploadedPrintLog onResult: " + result);
        }
        // A null or empty result ends the flow before any request is built.
        if (result == null || result.isEmpty()) {
            return;
        }
        List<PrintLog> printLogs = new ArrayList();
        LogDbInfo<PrintLog> logInfo;
        for (int i = 0; i < result.size(); i++) {
            logInfo = result.get(i);
            // Null entries or payloads are not sent, but they remain in the list used for
            // deletion.
            if (logInfo != null && logInfo.getLogInfo() != null) {
                printLogs.add(logInfo.getLogInfo());
            }
        }
        owner.helper.uploadPrintLog(printLogs, new PrintLogUploadCallback(this, result));
    }

    @Override
    public void onError(String code, String message) {
    }
}
