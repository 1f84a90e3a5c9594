/*
 * Adds a User-Agent header taken from the getScreenInfo value of the app config, or an empty
 * string when no app context is set. Both body hooks return empty arrays whatever the input.
 */
package com.iflytek.printer.blc.interceptor;

import android.content.Context;

import com.iflytek.common.lib.net.interceptor.CryptoInterceptor;
import com.iflytek.printer.depend.appconfig.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class UserAgentInterceptor extends CryptoInterceptor {

  public UserAgentInterceptor() {
    super(false, false);
  }

  @Override
  protected byte[] encryptBody(byte[] body, Object tag) {
    // Returns a new empty array rather than the input body.
    return new byte[0];
  }

  @Override
  protected byte[] decryptBody(byte[] body, Object tag) {
    return new byte[0];
  }

  @Override
  protected Map<String, String> buildParams(Object tag) {
    Map<String, String> params = new HashMap<String, String>();
    String userAgent = null;

    Context context = AppConfig.getAppContext();
    if (context != null) {
      userAgent = AppConfig.readWifiMac(context).getScreenInfo();
    } else {
      // With no app context, the header is still sent, but with an empty value.
      userAgent = "";
    }
    params.put("User-Agent", userAgent);

    return params;
  }

}
