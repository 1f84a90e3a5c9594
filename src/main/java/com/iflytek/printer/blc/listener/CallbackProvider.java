/*
 * Supplies the ResultCallback that ApiManager.getCallback returns to each request.
 */
package com.iflytek.printer.blc.listener;

public interface CallbackProvider {
  ResultCallback getCallback();
}
