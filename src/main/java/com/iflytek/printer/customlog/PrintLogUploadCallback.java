/*
 * Handles the reply to uploading cached print logs. On success every stored entry that was sent is
 * deleted by id in one batch, with no same-day rule as for active logs. On error it only writes a
 * debug line and the entries stay stored.
 */
package com.iflytek.printer.customlog;

import java.util.ArrayList;
import java.util.List;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.log.model.LogDbInfo;

class PrintLogUploadCallback implements Callback {
    final PrintLogUploadQueryCallback owner;
    /**
     * The LogDbInfo entries from the query; only these carry the log ids needed for deletion.
     */
    final List logs;

    PrintLogUploadCallback(PrintLogUploadQueryCallback owner, List logs) {
        this.owner = owner;
        this.logs = logs;
    }

    @Override
    public void onResult(Object result) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("CustomLogManagerImpl", "uploadCachedPrintLog() | uploadPrintLog success! ");
        }
        List<String> logIds = new ArrayList();
        LogDbInfo logInfo;
        for (int i = 0; i < logs.size(); i++) {
            logInfo = (LogDbInfo) logs.get(i);
            // Null entries are skipped. An entry whose payload was left out of the upload is still
            // deleted here, because it came from the same query result.
            if (logInfo != null) {
                logIds.add(logInfo.getLogId());
            }
        }
        if (!logIds.isEmpty()) {
            if (HtmlLogger.isEnabled()) {
                HtmlLogger.debug("CustomLogManagerImpl", "uploadCachedPrintLog() | delete log: " + logIds);
            }
            CustomLogManager.getInstance().deletePrintLog(logIds);
        }
    }

    @Override
    public void onError(String code, String message) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("CustomLogManagerImpl", "uploadCachedPrintLog() | uploadPrintLog error! errorCode: " + code + " errorDesc: " + message);
        }
    }
}
