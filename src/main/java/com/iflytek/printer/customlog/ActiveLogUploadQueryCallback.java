/*
 * First step of uploadCachedActiveLog: it receives the stored active logs that need uploading,
 * unwraps each one's payload and hands the payloads to the request helper. The full query result
 * goes to ActiveLogUploadCallback, so that it can later mark or delete those same entries. Query
 * errors are ignored.
 */
package com.iflytek.printer.customlog;

import java.util.ArrayList;
import java.util.List;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.log.model.ActiveLog;
import com.iflytek.printer.log.model.LogDbInfo;

class ActiveLogUploadQueryCallback implements Callback<List<LogDbInfo<ActiveLog>>> {
    final CustomLogManagerImpl owner;

    ActiveLogUploadQueryCallback(CustomLogManagerImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(List<LogDbInfo<ActiveLog>> result) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("CustomLogManagerImpl", "uploadCachedActiveLog() | queryNeedUploadedActiveLog onResult: " + result);
        }
        // A null or empty result ends the flow without sending a request.
        if (result == null || result.isEmpty()) {
            return;
        }
        List<ActiveLog> activeLogs = new ArrayList();
        LogDbInfo<ActiveLog> logInfo;
        for (int i = 0; i < result.size(); i++) {
            logInfo = result.get(i);
            // A null entry or payload is left out of the upload, but it stays in the result list
            // that is passed on below.
            if (logInfo != null && logInfo.getLogInfo() != null) {
                activeLogs.add(logInfo.getLogInfo());
            }
        }
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("CustomLogManagerImpl", "uploadCachedActiveLog() | activeLogs\uff1a" + activeLogs);
        }
        owner.helper.uploadActiveLog(activeLogs, new ActiveLogUploadCallback(this, result));
    }

    @Override
    public void onError(String code, String message) {
    }
}
