/*
 * Resolves a domain to a DnsRecord and drops all cached records.
 */
package com.iflytek.sdk.dns.core;

public interface Resolver {
    DnsRecord resolve(String domain);

    void clearCache();
}
