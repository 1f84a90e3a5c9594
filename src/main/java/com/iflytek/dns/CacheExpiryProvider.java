/*
 * Supplies the connectivity monitor's delay from the DNS configuration: getDelayTime returns the
 * config's cache expire time, read on each call.
 */
package com.iflytek.dns;

import com.iflytek.network.connectivity.DelayProvider;

final class CacheExpiryProvider implements DelayProvider {
    final DnsManager manager;
    final DnsConfig config;

    CacheExpiryProvider(DnsManager manager, DnsConfig config) {
        this.manager = manager;
        this.config = config;
    }

    @Override
    public final long getDelayTime() {
        return config.getCacheExpireTime();
    }
}
