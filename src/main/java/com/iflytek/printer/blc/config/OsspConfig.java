/*
 * Inherits the DNS resolver, the 20 timeouts and retry from DefaultConfig, and replaces only the
 * interceptor list.
 */
package com.iflytek.printer.blc.config;

import java.util.ArrayList;
import java.util.List;

import com.iflytek.common.lib.net.interceptor.RequestInterceptor;
import com.iflytek.printer.blc.interceptor.GzipInterceptor;
import com.iflytek.printer.blc.interceptor.UserAgentInterceptor;

/**
 * OSSP相关的配置
 */
public class OsspConfig extends DefaultConfig {


    @Override
    public List<RequestInterceptor> getInterceptors() {
        // This is the default chain without DesCryptoInterceptor: user-agent, then gzip.
        List<RequestInterceptor> interceptors = new ArrayList<>();
        interceptors.add(new UserAgentInterceptor());
        interceptors.add(new GzipInterceptor());
        return interceptors;
    }
}
