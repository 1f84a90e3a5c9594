/*
 * Keeps the latest DnsRecord for each domain in a concurrent map, and put overwrites. Expiry is
 * never checked here, so what get returns may be stale.
 */
package com.iflytek.sdk.dns.cache;

import com.iflytek.sdk.dns.core.DnsCache;
import com.iflytek.sdk.dns.core.DnsRecord;

import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory records by domain. timeout is the configured resolve time limit in milliseconds.
 */
public class CacheManager implements DnsCache<DnsRecord> {
    private final ConcurrentHashMap<String, DnsRecord> records = new ConcurrentHashMap<>();
    private int timeout;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    @Override
    public DnsRecord get(String domain) {
        // Returns null for an unknown domain. A null domain throws, since ConcurrentHashMap allows
        // no null keys.
        return records.get(domain);
    }

    @Override
    public void put(String domain, DnsRecord record) {
        records.put(domain, record);
    }

    @Override
    public void clear() {
        records.clear();
    }
}
