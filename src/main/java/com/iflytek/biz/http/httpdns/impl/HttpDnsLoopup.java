/*
 * Resolves a host through httpDns when it is enabled and no HTTP proxy is in use, and otherwise
 * through local DNS. An httpDns UnknownHostException is logged and the lookup is retried on local
 * DNS. Nothing is cached here, and any failure, an empty host name included, is logged wrapped in
 * a DnsException before the original error is rethrown.
 */
package com.iflytek.biz.http.httpdns.impl;

import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.biz.http.httpdns.DnsConfig;
import com.iflytek.biz.http.httpdns.DnsException;
import com.iflytek.biz.http.httpdns.DnsServiceWrapper;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public class HttpDnsLoopup implements ILookup {
    private static final String TAG = "HttpDnsLoopup";

    public static final HttpDnsLoopup sInstance = new HttpDnsLoopup();

    @Override
    public List<InetAddress> lookup(String hostName) throws UnknownHostException {
        try {
            if (TextUtils.isEmpty(hostName)) {
                throw new UnknownHostException("TextUtils.isEmpty(hostName)");
            }
            if (!DnsConfig.httpDnsEnable || DnsServiceWrapper.isHttpProxy()) {
                // 不开启httpDns功能或使用了代理，直接使用本地DNS
                return DnsServiceWrapper.lookupLocal(hostName);
            }
            try {
                // 使用HttpDns
                Logger2.log(TAG, "call DnsServiceWrapper.lookupHttpDns: " + hostName);
                return DnsServiceWrapper.lookupHttpDns(hostName);
            } catch (UnknownHostException err) {
                // httpDns发生异常了，需要记录一下，再使用本地DNS
                Logger2.log(TAG, "http dns异常", new DnsException("http dns出错: " + hostName, err));
                return DnsServiceWrapper.lookupLocal(hostName);
            }
        } catch (Throwable err) {
            // The DnsException is only logged; callers receive the original throwable.
            DnsException dnsErr = new DnsException("dns出错: " + hostName, err);
            // 记录
            Logger2.log(TAG, "dns出错:" + hostName, dnsErr);
            // 又出错了，那只能抛出异常了
            throw err;
        }
    }
}
