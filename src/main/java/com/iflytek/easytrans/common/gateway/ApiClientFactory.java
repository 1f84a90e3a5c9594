/*
 * Builds the gateway ApiClient once, on first use, and returns that same instance to every later
 * caller, using double-checked locking on a volatile field.
 */
package com.iflytek.easytrans.common.gateway;

import com.iflytek.easytrans.core.util.log.LogUtil2;
import com.iflytek.gateway.client.ApiClient;
import com.iflytek.gateway.client.ClientConfig;

public class ApiClientFactory {

    private static volatile ApiClient apiClient;

    /**
     * Create an API client
     */
    static ApiClient createApiClient(GatewayJsonRequest request) {
        if (apiClient == null) {
            synchronized (ApiClient.class) {
                if (apiClient == null) {
                    LogUtil2.debug("DripApiClientFactory", "createApiClient()| create client.");

                    // Credentials come from whichever request arrives first, so later requests'
                    // appId and keys are ignored, and the timeout is fixed at 10000.
                    apiClient = new ClientConfig()
                            .setAppId(request.appId)
                            .setAccessKey(request.accessKey)
                            .setAccessKeySecret(request.accessKeySecret)
                            .setEnabled(true)
                            .setTimeout(10000L)
                            .build();
                }
            }
        }

        return apiClient;
    }
}
