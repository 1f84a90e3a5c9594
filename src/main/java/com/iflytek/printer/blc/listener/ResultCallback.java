/*
 * Optional hooks with empty defaults; BaseRequest passes its final parameters to onEvent, then the
 * outcome to onSuccess or onError.
 */
package com.iflytek.printer.blc.listener;

import com.iflytek.common.lib.net.exception.NetException;

import java.util.Map;

public abstract class ResultCallback {

  public void onEvent(String urlTrace, Map<String, String> data) {

  }

  public void onError(NetException exception) {

  }

  public void onSuccess(Object res) {

  }
}
