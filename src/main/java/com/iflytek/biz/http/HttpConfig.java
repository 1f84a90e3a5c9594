/*
 * Mutable static settings; HttpServiceHelper reads sTrustAllHttps when it builds its client to
 * choose its TLS setup.
 */
package com.iflytek.biz.http;

import android.content.Context;

public class HttpConfig {

    public static Context sAppContext = null;

    /**
     * 是否显式配置https证书及域名校验
     */
    public static boolean sTrustAllHttps = true;

}
