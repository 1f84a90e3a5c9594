/*
 * Receives an upload report made of a log code, error messages and two timestamps.
 */
package com.iflytek.printer.blc.callback;

import java.util.List;

public interface UploadCallback {
  void onUpload(String logCode, List<String> errorMsg, long curTime, long startTime);
}
