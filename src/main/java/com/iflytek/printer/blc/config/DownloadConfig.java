/*
 * Download configuration that applies only the user-agent interceptor, so requests skip the gzip
 * and DES interceptors, and uses longer timeouts than the default: 120 to connect and 60 each to
 * read and write.
 */
package com.iflytek.printer.blc.config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

import com.iflytek.common.lib.net.interceptor.RequestInterceptor;
import com.iflytek.common.lib.net.client.ClientConfig;
import com.iflytek.printer.blc.dns.HttpDnsResolver;
import com.iflytek.printer.blc.interceptor.UserAgentInterceptor;
import com.iflytek.printer.depend.appconfig.AppConfig;

/**
 * 下载配置
 */
 class DownloadConfig implements ClientConfig {
    @Override
    public List<RequestInterceptor> getInterceptors() {
        // Single-entry list; DefaultConfig adds its gzip and DES interceptors after this same one.
        List<RequestInterceptor> interceptors = new ArrayList<>();
        interceptors.add(new UserAgentInterceptor());
        return interceptors;
    }

    @Override
    public Dns getDns() {
        return HttpDnsResolver.getInstance(AppConfig.getAppContext());
    }

    @Override
    public long getConnectTimeout() {
        return 120;
    }

    @Override
    public long getReadTimeout() {
        return 60;
    }

    @Override
    public long getWriteTimeout() {
        return 60;
    }

    @Override
    public boolean isRetryOnFailure() {
        return true;
    }
}
