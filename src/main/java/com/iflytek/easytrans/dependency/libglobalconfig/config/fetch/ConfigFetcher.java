/*
 * Sends one request for app-level common configuration. A GetConfigParams with level "app" goes
 * through JsonRequestWrapper to the gateway URL read from GlobalSettings. The parsed response,
 * typed only as a raw ArrayList, is handed to the caller's listener.
 */
package com.iflytek.easytrans.dependency.libglobalconfig.config.fetch;

import com.iflytek.easytrans.core.listener.Listener;
import com.iflytek.easytrans.core.util.log.LogUtil2;
import com.iflytek.easytrans.dependency.libglobalconfig.GlobalSettings;
import com.iflytek.easytrans.dependency.libglobalconfig.request.json.GetConfigParams;
import com.iflytek.easytrans.dependency.libglobalconfig.request.json.JsonRequestWrapper;

import java.util.ArrayList;

/**
 * 请求 app 级别的通用配置
 */
public class ConfigFetcher {
    public void fetch(Listener<ArrayList> callback) {
        GetConfigParams params = new GetConfigParams();
        params.level = "app";
        LogUtil2.debug("GetConfigImpl", "GetConfigRequest: request url is " + GlobalSettings.getGatewayUrl());
        // The tag and the cache key are fixed strings, so every call shares them.
        JsonRequestWrapper.create(GetConfigParams.class, ArrayList.class)
                .setTag("config")
                .setCacheKey("getConfig")
                .setUrl(GlobalSettings.getGatewayUrl())
                .setParams(params)
                .setCallback(callback)
                .request();
    }
}
