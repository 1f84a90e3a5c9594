package com.iflytek.xxjhttp.manager;

import com.iflytek.easytrans.dependency.libglobalconfig.GlobalConfigManager;
import com.iflytek.printer.url.UrlAddresses;

/**
 * Settings of the object store that search photos are uploaded to: the store's address comes
 * from the app's address table (key "oss"), the account (app id, pool, access key) from the
 * configuration the server sends. Read on every call, so a refreshed configuration applies to the
 * next upload.
 */
public class ConfigManager {

    private static ConfigManager sInstance;

    public static synchronized ConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new ConfigManager();
        }
        return sInstance;
    }

    /**
     * Without a trailing "/", since the uploader appends "/<app id>/<pool>/<name>".
     */
    public String getOssUrl() {
        String url = UrlAddresses.getAddress("oss");
        if (url != null && url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    public String getOssAppId() {
        return GlobalConfigManager.getInstance().getConfig("oss_app_id", "");
    }

    public String getOssPool() {
        return GlobalConfigManager.getInstance().getConfig("oss_pool", "");
    }

    public String getAccessKeyId() {
        return GlobalConfigManager.getInstance().getConfig("oss_access_key_id", "");
    }

    public String getAccessKeySecret() {
        return GlobalConfigManager.getInstance().getConfig("oss_access_key_secret", "");
    }
}
