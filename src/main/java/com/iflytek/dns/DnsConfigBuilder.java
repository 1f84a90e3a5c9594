/*
 * Collects DNS settings through chained setters that each return this. build passes the builder to
 * the DnsConfig constructor, which copies the fields and validates them. The fields are
 * package-private so DnsConfig can read them directly. A field without a setter keeps its
 * initializer or its Java default.
 */
package com.iflytek.dns;

import android.content.Context;

import com.iflytek.sdk.dns.core.DnsCache;
import com.iflytek.sdk.dns.core.DnsRecord;
import com.iflytek.sdk.dns.core.IpProvider;
import com.iflytek.sdk.dns.core.ResolveStrategy;

import java.util.concurrent.ExecutorService;

public class DnsConfigBuilder {

    Context context;
    ResolveStrategy strategy;
    IpProvider ipProvider;
    /**
     * Defaults are custom IPs on, retry off and a 150 ms timeout. DnsManager.init registers the
     * connectivity monitor only while custom IPs are enabled.
     */
    boolean customIpEnabled = true;
    boolean retryEnabled = false;
    boolean httpEnabled;
    boolean logEnabled;
    String[] customIps;
    DnsCache<DnsRecord> ipCache;
    DnsCache<DnsRecord[]> ipArrayCache;
    int timeoutMs = 150;
    String deviceId;

    String appId;
    String appSecret;
    int connectTimeout;
    int readTimeout;
    long cacheExpireTime;
    ExecutorService executor;

    /**
     * Context and appId are only stored here; DnsConfig checks them, so an invalid pair fails at
     * build.
     */
    public DnsConfigBuilder(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public DnsConfigBuilder setIpProvider(IpProvider provider) {
        this.ipProvider = provider;
        return this;
    }

    public DnsConfigBuilder setHttpEnabled(boolean enabled) {
        this.httpEnabled = enabled;
        return this;
    }

    public DnsConfigBuilder setLogEnabled(boolean enabled) {
        this.logEnabled = enabled;
        return this;
    }

    public DnsConfigBuilder setCustomIpEnabled(boolean enabled) {
        this.customIpEnabled = enabled;
        return this;
    }

    public DnsConfigBuilder setCustomIps(String[] customIps) {
        this.customIps = customIps;
        return this;
    }

    public DnsConfigBuilder setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public DnsConfigBuilder setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public DnsConfigBuilder setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    /**
     * Each call creates a new DnsConfig, which becomes DnsConfig's static instance, and may throw
     * IllegalArgumentException.
     */
    public DnsConfig build() {
        return new DnsConfig(this);
    }
}
