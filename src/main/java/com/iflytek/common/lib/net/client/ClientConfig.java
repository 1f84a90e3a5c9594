package com.iflytek.common.lib.net.client;

import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.Dns;

import com.iflytek.common.lib.net.interceptor.RequestInterceptor;

/**
 * OkHttpClient配置。
 */
public interface ClientConfig {
    /**
     * 获取拦截器
     *
     * @return 返回拦截器
     */
    List<RequestInterceptor> getInterceptors();

    /**
     * 异步请求的调度程序；null 用 OkHttp 默认的（各配置都不提供自己的）
     */
    default Dispatcher getDispatcher() {
        return null;
    }

    /**
     * 域名解析（如 HttpDNS）；null 用系统解析
     */
    Dns getDns();

    /**
     * 连接超时（秒）
     */
    long getConnectTimeout();

    /**
     * 读超时（秒）
     */
    long getReadTimeout();

    /**
     * 写超时（秒）
     */
    long getWriteTimeout();

    /**
     * 是否在网络失败时自动重连
     */
    boolean isRetryOnFailure();
}
