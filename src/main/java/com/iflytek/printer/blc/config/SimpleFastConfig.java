/*
 * Full default interceptor chain with the shortest timeouts among the registered configs: 3 to
 * connect and 2 each to read and write, while still retrying on failure.
 */
package com.iflytek.printer.blc.config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

import com.iflytek.common.lib.net.interceptor.RequestInterceptor;
import com.iflytek.common.lib.net.client.ClientConfig;
import com.iflytek.printer.blc.dns.HttpDnsResolver;
import com.iflytek.printer.blc.interceptor.DesCryptoInterceptor;
import com.iflytek.printer.blc.interceptor.GzipInterceptor;
import com.iflytek.printer.blc.interceptor.UserAgentInterceptor;
import com.iflytek.printer.depend.appconfig.AppConfig;

class SimpleFastConfig implements ClientConfig {
    @Override
    public List<RequestInterceptor> getInterceptors() {
        List<RequestInterceptor> interceptors = new ArrayList<>();
        interceptors.add(new UserAgentInterceptor());
        interceptors.add(new GzipInterceptor());
        interceptors.add(new DesCryptoInterceptor());
        return interceptors;
    }

    @Override
    public Dns getDns() {
        return HttpDnsResolver.getInstance(AppConfig.getAppContext());
    }

    @Override
    public long getConnectTimeout() {
        // Connect gets one unit more than read and write; no other config registered in
        // ConfigRegistry sets a smaller value for any of the three timeouts.
        return 3;
    }

    @Override
    public long getReadTimeout() {
        return 2;
    }

    @Override
    public long getWriteTimeout() {
        return 2;
    }

    @Override
    public boolean isRetryOnFailure() {
        return true;
    }
}
