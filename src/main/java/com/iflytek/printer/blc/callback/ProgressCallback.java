/*
 * Callback contract for reporting an operation's start time, per-stage progress, statistics,
 * errors and finish time.
 */
package com.iflytek.printer.blc.callback;

public interface ProgressCallback {

  void onStart(long time);

  void onProgress(String stage, long duration);

  void onStat(String protocolName, String protocolType, String stage1, String case1,
      long duration);

  void onError(int operType, String monitorMsg);

  void onFinish(long time);
}
