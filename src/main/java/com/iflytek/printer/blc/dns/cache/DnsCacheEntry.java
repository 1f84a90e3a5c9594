/*
 * Holds one host's resolved IPs with the fetch time in milliseconds and a TTL in seconds, and
 * returns the first IP while the entry is fresh.
 */
package com.iflytek.printer.blc.dns.cache;

import java.util.List;

public class DnsCacheEntry {
    private String host;
    private List<String> ips;
    private long timestamp;
    private long ttl;
    public void setHost(String host) {
        this.host = host;
    }
    public void setIps(List<String> ips) {
        this.ips = ips;
    }
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    public void setTtl(long ttl) {
        this.ttl = ttl;
    }
    public String getValidIp(boolean ignoreTtl) {
        if(ignoreTtl) {
            if(ips != null && ips.size() > 0) {
                return ips.get(0);
            }
        } else {
            // Because of abs, a clock moved backwards also counts as elapsed time; for example,
            // timestamp 1,000,000 with ttl 60 stays valid only while now is between 940,000 and
            // 1,060,000.
            long delta = Math.abs(System.currentTimeMillis() - timestamp);
            if (delta < ttl * 1000) {
                if(ips != null && ips.size() > 0) {
                    return ips.get(0);
                }
            }
        }
        return null;
    }
}
