/*
 * OkHttp resolver that picks a source for each lookup. It uses HttpDnsCacheLookup when
 * DnsConfig.httpDnsEnable is on and no HTTP proxy properties are set, and LocalLookup otherwise.
 * Neither source falls back to the other: a failure is logged at debug level and rethrown to
 * OkHttp. The finally block logs the elapsed time for both success and failure.
 */
package com.iflytek.biz.http.httpdns;

import android.os.SystemClock;

import com.base.log.Logger2;
import com.iflytek.biz.http.httpdns.impl.HttpDnsCacheLookup;
import com.iflytek.biz.http.httpdns.impl.LocalLookup;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class OKHttpDns implements Dns {

    private static final String TAG = "OKHttpDns";

    /**
     * 优先使用httpdns
     */
    @Override
    public List<InetAddress> lookup(String hostName) throws UnknownHostException {
        // The switch and the proxy state are read on every call, so changing DnsConfig takes
        // effect on the next lookup without rebuilding the client.
        long startTime = SystemClock.elapsedRealtime();
        try {
            // http代理状态不解析
            if (DnsConfig.httpDnsEnable && !DnsServiceWrapper.isHttpProxy()) {
                try {
                    return HttpDnsCacheLookup.sInstance.lookup(hostName);
                } catch (UnknownHostException ex) {
                    Logger2.debug(TAG, "HttpDnsCacheLookup.sInstance.lookup exception: " + hostName, ex);
                    throw ex;
                }
            } else {
                try {
                    return LocalLookup.sInstance.lookup(hostName);
                } catch (UnknownHostException ex) {
                    Logger2.debug(TAG, "LocalLookup.sInstance.lookup exception: " + hostName, ex);
                    throw ex;
                }
            }
        } finally {
            long useTime = SystemClock.elapsedRealtime() - startTime;
            Logger2.debug(TAG, "域名解析：hostName=" + hostName + ", 耗时：" + useTime);
        }
    }
}
