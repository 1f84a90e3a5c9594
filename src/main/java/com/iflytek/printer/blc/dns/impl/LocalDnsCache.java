/*
 * Caches HTTP DNS answers for whitelisted hosts in memory and fills itself by running DnsRequest
 * fetches with itself as the listener. resolve serves a fresh cached IP when it has one; otherwise
 * it fetches synchronously and reads the cache again. onUpload stores a reply only after filtering
 * its IPs against allowedIps for that host.
 */
package com.iflytek.printer.blc.dns.impl;

import android.text.TextUtils;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.blc.callback.ProgressCallback;
import com.iflytek.printer.blc.callback.Resolver;
import com.iflytek.printer.blc.callback.UploadCallback;
import com.iflytek.printer.blc.dns.cache.DnsCacheEntry;
import com.iflytek.printer.blc.dns.hosts.DnsHosts;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DNS缓存
 */
public class LocalDnsCache implements UploadCallback, Resolver {

    private Map<String, DnsCacheEntry> entries;
    private Map<String, List<String>> allowedIps;
    private boolean ignoreTtl = false;

    /**
     * 预热ip，只有预热之后，自定义缓存的ip才会去更新
     */
    public boolean prefetch(String hostname, ProgressCallback recorder) {
        // A null or empty hostname skips the fetch; true is returned either way, so the result
        // says nothing about success.
        if(!TextUtils.isEmpty(hostname)) {
            DnsRequest request = new DnsRequest(this, recorder);
            request.fetch(hostname);
        }
        return true;
    }



    @Override
    public String resolve(String hostname) {

        boolean allowed = isWhitelisted(hostname);  //是否在白名单中
        if (!allowed) {
            return null;
        }
        // A cache hit needs an entry whose first IP is non-empty and still within its TTL, or any
        // stored first IP when ignoreTtl is set.
        if (entries != null) {      //自定义ip
            DnsCacheEntry dnsCacheEntry = entries.get(hostname);
            if (dnsCacheEntry != null) {
                String validIp = dnsCacheEntry.getValidIp(ignoreTtl);
                if (!TextUtils.isEmpty(validIp)) {
                    return validIp;
                }
            }
        }
        //当本地缓存中不存在，在请求一次
        ProgressCallback callback = null;
        // prefetch blocks on the network in the calling thread and writes entries through onUpload
        // before it returns, which is why the cache can be read again right after.
        prefetch(hostname, callback);
        if(entries != null) {
            DnsCacheEntry prefetchedEntry = entries.get(hostname);
            if(prefetchedEntry != null) {
                // This can still return null, for example when the reply was filtered out and an
                // older stale entry remains.
                return prefetchedEntry.getValidIp(ignoreTtl);
            }
        }
        return null;
    }


    private boolean isWhitelisted(String hostname) {
        boolean result = false;
        if (!TextUtils.isEmpty(hostname)) {
            for (String host : DnsHosts.hosts) {
                if (host.equals(hostname)) {
                    result = true;
                }
            }
        }
        return result;
    }



    @Override
    public void onUpload(String host, List<String> ips, long timestamp, long ttl) {

        if (TextUtils.isEmpty(host)) {
            return;
        }

        if (ips == null || ips.size() <= 0) {
            return;
        }

        // A reply is stored only if allowedIps has a non-empty list for that host; while
        // allowedIps is null or empty, nothing is cached.
        if (allowedIps != null && allowedIps.size() > 0) {
            List<String> list = allowedIps.get(host);

            if (list != null && list.size() > 0) {
                // Removes disallowed IPs in place, which changes the caller's list, and the
                // decrement rechecks the same index after the shift; for example, with ips [A,B,C]
                // and allowed [A,C], B is removed at i=1, i drops to 0, then C is checked at i=1
                // and kept.
                for (int i = 0; i < ips.size(); i++) {
                    String ip = ips.get(i);
                    if (!list.contains(ip)) {
                        ips.remove(ip);
                        i--;
                    }
                }
                if (ips.size() <= 0) {
                    return;
                }

                if (entries == null) {
                    entries = new HashMap();
                }
                DnsCacheEntry dnsCacheEntry = entries.get(host);
                // An existing entry is updated in place, and its IPs, timestamp and TTL are
                // replaced together.
                if (dnsCacheEntry == null) {
                    dnsCacheEntry = new DnsCacheEntry();
                }
                dnsCacheEntry.setHost(host);
                dnsCacheEntry.setIps(ips);
                dnsCacheEntry.setTimestamp(timestamp);
                dnsCacheEntry.setTtl(ttl);
                if (LogUtils.isDebugEnabled()) {
                    LogUtils.info("", "HttpDns addHostIps, add to cache host = " + host + "" + ips);
                }
                entries.put(host, dnsCacheEntry);
            }
        }
    }
}
