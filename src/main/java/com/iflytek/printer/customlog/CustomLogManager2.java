/*
 * Entry points for recording active and print logs for the connected printer, and for uploading or
 * cancelling cached logs.
 */
package com.iflytek.printer.customlog;

import com.iflytek.printer.callback.Callback;

public interface CustomLogManager2 {
    void recordActiveLog(Callback callback);

    void recordPrintLog(String consumable, String function);

    void uploadCachedLogs();

    void cancelUploads();
}
