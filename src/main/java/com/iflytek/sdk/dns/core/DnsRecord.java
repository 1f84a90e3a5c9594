/*
 * Holds one domain's resolved addresses. The resolve time is read from the clock at construction,
 * and isExpired measures the record's age against the TTL.
 */
package com.iflytek.sdk.dns.core;

/**
 * Addresses of one domain, with their time to live and the response they came from.
 */
public class DnsRecord {
    private final String domain;
    private final String[] ips;
    private final long ttlSeconds;
    private final long resolvedAt;
    private final DnsResponse response;

    public DnsRecord(String domain, String[] ips, long ttlSeconds, DnsResponse response) {
        this.domain = domain;
        this.ips = ips;
        this.ttlSeconds = ttlSeconds;
        this.resolvedAt = System.currentTimeMillis();
        this.response = response;
    }

    public String getDomain() {
        return domain;
    }

    public String[] getIps() {
        return ips;
    }

    public DnsResponse getResponse() {
        return response;
    }

    public boolean isExpired() {
        // The comparison is strictly greater: a 300 s TTL expires once more than 300000 ms have
        // passed, and a TTL of 0 expires after the first millisecond.
        return System.currentTimeMillis() - resolvedAt > ttlSeconds * 1000L;
    }
}
