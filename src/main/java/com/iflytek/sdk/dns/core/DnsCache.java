package com.iflytek.sdk.dns.core;

/**
 * A store of resolved values by domain.
 */
public interface DnsCache<T> {
    T get(String domain);

    void put(String domain, T value);

    void clear();
}
