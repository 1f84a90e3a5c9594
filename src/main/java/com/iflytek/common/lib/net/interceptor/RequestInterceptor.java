package com.iflytek.common.lib.net.interceptor;

import okhttp3.Interceptor;

/**
 * 客户端配置提供的请求拦截器，按配置顺序加入 OkHttpClient。
 */
public interface RequestInterceptor extends Interceptor {
}
