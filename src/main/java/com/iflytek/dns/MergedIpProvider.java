/*
 * IpProvider over a fixed array built by DnsConfig. getIps copies the array element by element, so
 * a caller that edits the returned array does not affect later calls.
 */
package com.iflytek.dns;

import com.iflytek.sdk.dns.core.IpProvider;

final class MergedIpProvider implements IpProvider {
    final DnsConfig config;
    final String[] ips;

    MergedIpProvider(DnsConfig config, String[] ips) {
        this.config = config;
        this.ips = ips;
    }

    @Override
    public final String[] getIps() {
        String[] mergedIps = new String[ips.length];
        for (int i = 0; i < mergedIps.length; i++) {
            mergedIps[i] = ips[i];
        }
        return mergedIps;
    }
}
