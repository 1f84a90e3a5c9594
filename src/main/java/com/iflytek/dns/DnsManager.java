/*
 * Process-wide entry point for DNS resolution: a lazily created singleton that forwards resolve
 * and clearCache to a ThreadPoolResolver. init wires a DnsConfig into the connectivity monitor,
 * swaps in a configured executor, and passes logging and timeout settings to their owners. The
 * executor field is static and starts as a three-thread pool, so resolution works even before
 * init. An init with an executor replaces that pool for all later calls.
 */
package com.iflytek.dns;

import com.iflytek.sdk.dns.cache.CacheManager;
import com.iflytek.sdk.dns.core.DnsRecord;
import com.iflytek.sdk.dns.core.DnsThreadFactory;
import com.iflytek.sdk.dns.core.Resolver;
import com.iflytek.sdk.dns.core.ThreadPoolResolver;
import com.iflytek.network.connectivity.ConnectivityMonitor;
import com.iflytek.network.connectivity.NetworkStateListener;
import com.iflytek.sdk.dns.util.DnsLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DnsManager {

    /**
     * volatile is required so that the double-checked locking in getInstance publishes a fully
     * constructed object.
     */
    private static volatile DnsManager instance;

    //线程池
    private static ExecutorService executor =
            Executors.newFixedThreadPool(
                    3,
                    new DnsThreadFactory());

    private Resolver resolver;

    /**
     * Holds this manager, so a reconnect can clear its cache once a config with custom IPs enabled
     * is set.
     */
    private NetworkStateListener networkListener = new DnsNetworkListener(this);

    /**
     * No method here changes it, so isEnabled returns true.
     */
    private boolean enabled = true;

    private CacheManager cacheManager;

    /**
     * Package-private so DnsNetworkListener can read it; null until an init call passes the
     * checks.
     */
    DnsConfig config;

    /**
     * The resolver receives the executor held at construction. getInstance runs before init, so an
     * executor set in init replaces the static field and builds a new resolver on it.
     */
    private DnsManager() {
        cacheManager = new CacheManager();
        resolver = new ThreadPoolResolver(executor);
    }

    /**
     * single instance
     */
    public static DnsManager getInstance() {
        if (null == instance) {
            synchronized (DnsManager.class) {
                if (null == instance) {
                    instance = new DnsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 同步解析域名
     *
     * @param domain 域名
     * @return DnsRecord
     */
    public DnsRecord resolve(String domain) {
        // Goes to whichever resolver was installed last, by the constructor or by init.
        return resolver.resolve(domain);
    }

    /**
     * 清缓存
     */
    public void clearCache() {
        resolver.clearCache();
    }

    public void init(DnsConfig config) {
        // Returns after only a log line: nothing is registered, and any previous config stays in
        // place.
        if (config == null || config.getContext() == null) {
            DnsLogger.error("DNSConfig is null or context is null!");
            return;
        }
        ConnectivityMonitor.getInstance().setDelayProvider(new CacheExpiryProvider(this, config));
        ConnectivityMonitor.getInstance().addListener(networkListener);
        if (config.getCustomIpEnabled()) {
            ConnectivityMonitor.getInstance().register(config.getContext());
        } else {
            ConnectivityMonitor.getInstance().unregister(config.getContext());
        }
        this.config = config;
        if (config.getExecutor() != null) {
            DnsLogger.log("ExecutorService is set!");
            executor = config.getExecutor();
            // Without a configured executor, the resolver built in the constructor on the default
            // pool stays in use.
            resolver = new ThreadPoolResolver(executor);
        }
        DnsLogger.setDeviceId(config.getDeviceId());
        DnsLogger.setEnabled(config.getLogEnabled());
        // Takes the config's timeout, which is 150 unless the builder field was changed.
        cacheManager.setTimeout(config.getTimeoutMs());
    }

    public DnsConfig getConfig() {
        return config;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public final CacheManager getCacheManager() {
        return cacheManager;
    }
}
