/*
 * Continues recordActiveLog after the query for today's active log under the printer's serial
 * number. It saves the new entry only when that query returns no existing log, and in every case
 * forwards the outcome to the callback the caller gave.
 */
package com.iflytek.printer.customlog;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.log.model.ActiveLog;
import com.iflytek.printer.log.model.LogDbInfo;

class ActiveLogSaveHandler implements Callback<LogDbInfo<ActiveLog>> {
    final CustomLogManagerImpl owner;
    final LogDbInfo activeLog;
    final Callback callback;

    ActiveLogSaveHandler(CustomLogManagerImpl owner, LogDbInfo activeLog, Callback callback) {
        this.owner = owner;
        this.activeLog = activeLog;
        this.callback = callback;
    }

    @Override
    public void onResult(LogDbInfo<ActiveLog> result) {
        // A non-null result means an entry already exists, so the caller is told success without
        // saving again; a null result triggers the save, whose outcome reaches the caller through
        // ActiveLogSaveResultCallback.
        if (result == null) {
            CustomLogManager.getInstance().saveActiveLog(activeLog, new ActiveLogSaveResultCallback(this));
        } else {
            callback.onResult(null);
        }
    }

    @Override
    public void onError(String code, String message) {
        this.callback.onError(code, message);
    }
}
