/*
 * Resolves host names only through DnsServiceWrapper.lookupLocal, with no caching or httpDns
 * fallback; sInstance is a shared ready-made instance.
 */
package com.iflytek.biz.http.httpdns.impl;

import com.iflytek.biz.http.httpdns.DnsServiceWrapper;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * 直接使用操作系统DNS
 *
 */
public class LocalLookup implements ILookup {
    public static final LocalLookup sInstance = new LocalLookup();

    @Override
    public List<InetAddress> lookup(String hostName) throws UnknownHostException {
        return DnsServiceWrapper.lookupLocal(hostName);
    }
}
