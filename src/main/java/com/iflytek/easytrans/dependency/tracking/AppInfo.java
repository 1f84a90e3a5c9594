package com.iflytek.easytrans.dependency.tracking;

/**
 * 上报日志所属应用的标识与版本。
 */
public class AppInfo {
    private final String appId;
    private final String version;

    public AppInfo(String appId, String version) {
        this.appId = appId;
        this.version = version;
    }

    public String getAppId() {
        return appId;
    }

    public String getVersion() {
        return version;
    }
}
