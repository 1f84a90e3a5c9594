/*
 * Builds and caches OkHttp clients. registerClients turns each named ClientConfig into a client
 * held in a static map. getClient looks a name up there and falls back to one default client,
 * built lazily with no config. Both paths go through buildClient, so every client starts with an
 * ExceptionInterceptor and follows redirects.
 */
package com.iflytek.common.lib.net.client;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import com.iflytek.common.lib.net.interceptor.RequestInterceptor;
import com.iflytek.common.lib.net.interceptor.ExceptionInterceptor;

/**
 * OkHttpClient工厂类。
 */
public class HttpClientFactory {
    /**
     * 默认配置的OkHttpClient
     */
    private static volatile OkHttpClient defaultClient;

    /**
     * 以命名保存的OkHttpClient。Value是OkHttpClient。
     */
    private static Map<String, OkHttpClient> clientsByName;

    private HttpClientFactory() {
        // 禁止实例化
    }

    /**
     * 注册处理客户端的配置
     *
     * @param configs 配置
     */
    public static void registerClients(Map<String, ClientConfig> configs) {
        // A null or empty map returns before the map is touched, so clients registered earlier
        // stay available.
        if (configs == null || configs.isEmpty()) {
            return;
        }

        // Each non-empty call swaps in a fresh map, so a name from an earlier registration that is
        // missing from configs is no longer found and gets the default client.
        clientsByName = new HashMap<>();

        for (String clientName : configs.keySet()) {
            OkHttpClient client = buildClient(configs.get(clientName));
            clientsByName.put(clientName, client);
        }
    }

    /**
     * 获取指定的HttpClient。如果clientName为null或者找不到名称为clientName，则会返回默认的OkHttpClient，
     * 如果默认的OkHttpClient不存在，则会新建一个。
     *
     * @param clientName 客户端名称
     * @return 返回OkHttpClient
     */
    public static OkHttpClient getClient(String clientName) {
        // The do-while(false) is a block that break can leave; every break, and a name with no
        // entry, ends at the default client below.
        do {
            if (TextUtils.isEmpty(clientName)) {
                break;
            }
            if (clientsByName == null || clientsByName.isEmpty()) {
                break;
            }

            OkHttpClient client = clientsByName.get(clientName);
            if (client != null) {
                return client;
            }
        } while (false);

        return getDefaultClient();
    }

    /**
     * 获得默认的OkHttpClient。如果已存在则返回该OkHttpClient，如果不存则会新建一个。
     *
     * @return 返回默认的OkHttpClient
     */
    private static OkHttpClient getDefaultClient() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built client, and the second check inside the lock stops two threads that both saw null
        // from each building one.
        if (defaultClient == null) {
            synchronized (HttpClientFactory.class) {
                if (defaultClient == null) {
                    defaultClient = buildClient(null);
                }
            }
        }

        return defaultClient;
    }

    /**
     * 新建一个OkHttpClient
     *
     * @param config 配置
     * @return 返回新建的OkHttpClient
     */
    private static OkHttpClient buildClient(ClientConfig config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 异常拦截器放在最前面
        builder.addInterceptor(new ExceptionInterceptor());

        // With a null config, as for the default client, only the exception interceptor and
        // redirect following apply; everything else keeps OkHttp's defaults.
        if (config != null) {
            List<RequestInterceptor> interceptors = config.getInterceptors();
            if (interceptors != null) {
                // These come after the exception interceptor, in list order, so exceptions thrown
                // by any of them pass through it.
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }

            if (config.getDispatcher() != null) {
                builder.dispatcher(config.getDispatcher());
            }

            if (config.getDns() != null) {
                builder.dns(config.getDns());
            }

            // Timeouts are in seconds; a value of 0 or below skips the call, so OkHttp's default
            // for that timeout stays in force.
            if (config.getConnectTimeout() > 0) {
                builder.connectTimeout(config.getConnectTimeout(), TimeUnit.SECONDS);
            }

            if (config.getReadTimeout() > 0) {
                builder.readTimeout(config.getReadTimeout(), TimeUnit.SECONDS);
            }

            if (config.getWriteTimeout() > 0) {
                builder.writeTimeout(config.getWriteTimeout(), TimeUnit.SECONDS);
            }

            builder.retryOnConnectionFailure(config.isRetryOnFailure());
        }

        builder.followRedirects(true);

        return builder.build();
    }

}
