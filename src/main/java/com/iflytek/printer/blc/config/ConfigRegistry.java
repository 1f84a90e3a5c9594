/*
 * Builds a fresh map from string keys to client configurations, creating a new instance of each
 * config class on every call, so one caller changing the map does not affect what another caller
 * gets.
 */
package com.iflytek.printer.blc.config;

import com.iflytek.common.lib.net.client.ClientConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 配置注册表
 */
public final class ConfigRegistry {

    /**
     * Keys must match exactly, and a lookup with any other key gets null from the map.
     */
    public static Map<String, ClientConfig> getConfigs() {
        Map<String, ClientConfig> map = new HashMap<>();
        map.put("blc_fast_config", new FastConfig());
        map.put("blc_default_config", new DefaultConfig());
        map.put("blc_download_config", new DownloadConfig());
        map.put("blc_redirect_config", new RedirectConfig());
        map.put("blc_simple_config", new SimpleConfig());
        map.put("blc_simple_fast_config", new SimpleFastConfig());

        //信息流相关的配置
        map.put("blc_info_flow_config", new InfoFlowConfig());

        //导流相关的配置
        map.put("config_topic", new TopicConfig());

        //OSSP逻辑
        map.put("config_ossp_4", new OsspConfig());
        return map;
    }

}
