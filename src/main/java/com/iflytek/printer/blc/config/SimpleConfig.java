/*
 * Bare configuration with the shared HttpDNS resolver, 20 timeouts, retry on failure and no
 * interceptors; TopicConfig extends it with shorter timeouts.
 */
package com.iflytek.printer.blc.config;

import java.util.List;

import okhttp3.Dns;

import com.iflytek.common.lib.net.interceptor.RequestInterceptor;
import com.iflytek.common.lib.net.client.ClientConfig;
import com.iflytek.printer.blc.dns.HttpDnsResolver;
import com.iflytek.printer.depend.appconfig.AppConfig;

class SimpleConfig implements ClientConfig {

    @Override
    public Dns getDns() {
        return HttpDnsResolver.getInstance(AppConfig.getAppContext());
    }

    @Override
    public List<RequestInterceptor> getInterceptors() {
        // Returns null, not an empty list, so any code reading the interceptors of this config or
        // of TopicConfig must handle null.
        return null;
    }

    @Override
    public long getConnectTimeout() {
        return 20;
    }

    @Override
    public long getReadTimeout() {
        return 20;
    }

    @Override
    public long getWriteTimeout() {
        return 20;
    }

    @Override
    public boolean isRetryOnFailure() {
        return true;
    }
}
