/*
 * Handles the reply to uploading cached active logs. On success it walks the stored entries that
 * were sent: those created today get state "2" and are saved back, and all older ones are
 * collected and deleted in one call. On error it only writes a debug line, so the entries stay in
 * storage.
 */
package com.iflytek.printer.customlog;

import java.util.ArrayList;
import java.util.List;

import com.iflytek.common.date.DateUtils2;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.log.model.LogDbInfo;

class ActiveLogUploadCallback implements Callback {
    final ActiveLogUploadQueryCallback owner;
    /**
     * The LogDbInfo entries from the query, not the bare payloads that were sent, because only
     * they carry the log id and create time used below.
     */
    final List logs;

    ActiveLogUploadCallback(ActiveLogUploadQueryCallback owner, List logs) {
        this.owner = owner;
        this.logs = logs;
    }

    @Override
    public void onResult(Object result) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("CustomLogManagerImpl", "uploadCachedActiveLog() | uploadActiveLog success!");
        }
        LogDbInfo logInfo;
        List<String> logIds = new ArrayList();
        for (int i = 0; i < logs.size(); i++) {
            logInfo = (LogDbInfo) logs.get(i);
            // Null entries are skipped. The create time is stored in whole seconds (see
            // recordActiveLog), so it is multiplied by 1000 before the same-day check; for
            // example, "1500" becomes 1500000 ms.
            if (logInfo != null) {
                // Logs created today are kept and marked as uploaded, older ones are deleted
                if (DateUtils2.isSameDayAsNow(Long.parseLong(logInfo.getCreateTime()) * 1000)) {
                    if (HtmlLogger.isEnabled()) {
                        HtmlLogger.debug("CustomLogManagerImpl", "uploadCachedActiveLog() | is today, save ActiveLog!");
                    }
                    logInfo.setState("2");
                    CustomLogManager.getInstance().saveActiveLog(logInfo, new ActiveLogMarkCallback(this));
                } else {
                    logIds.add(logInfo.getLogId());
                }
            }
        }
        // Deletion runs only when at least one older entry was found, and then as a single batch
        // call.
        if (!logIds.isEmpty()) {
            if (HtmlLogger.isEnabled()) {
                HtmlLogger.debug("CustomLogManagerImpl", "uploadCachedActiveLog() | is not today, delete ActiveLog!");
            }
            CustomLogManager.getInstance().deleteActiveLog(logIds);
        }
    }

    @Override
    public void onError(String code, String message) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("CustomLogManagerImpl", "uploadCachedActiveLog() | upload error! errorCode: " + code + " errorDesc: " + message);
        }
    }
}
