/*
 * Holds the HTTP DNS on/off switch and the resolver settings as static values. httpDnsEnable stays
 * false until initHttpDnsEnabled reads a boolean from LauncherConfig, and other classes read the
 * field again on each request.
 */
package com.iflytek.biz.http.httpdns;

import android.content.Context;

import com.base.log.Logger2;
import com.iflytek.easytrans.config.LauncherConfig;

public class DnsConfig {
    private static final String TAG = "DnsConfig";
    public static boolean httpDnsEnable = false;
    /**
     * 86400 * 1000 = 86,400,000 milliseconds, one day, which fits in an int.
     */
    public static int HTTP_DNS_CACHE_TIMEOUT_MILLIS = 86400 * 1000;
    public final static String APPKEY = "YOUR_APP_KEY";
    public final static String DNSID = "YOUR_DNS_ID";
    public final static String DNSKEY = "YOUR_DNS_KEY";
    public final static int TIME_OUT = 1000;

    /**
     * Uses the default key "key_http_dns_enabled2".
     */
    public static void initHttpDnsEnabled(Context context) {
        initHttpDnsEnabled(context, "key_http_dns_enabled2");
    }
    public static void initHttpDnsEnabled(Context context, String key){
        boolean val = LauncherConfig.getBoolean(context, key, false, false);
        Logger2.debug(TAG, "httpdns: " + val);
        httpDnsEnable = val;
    }
}
