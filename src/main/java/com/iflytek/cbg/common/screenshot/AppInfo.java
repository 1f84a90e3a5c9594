/*
 * Immutable pair of package name and application name, set once in the constructor and read
 * through getters.
 */
package com.iflytek.cbg.common.screenshot;

/**
 * 截图所属的应用：包名和应用名。
 */
public class AppInfo {
    private final String packageName;
    private final String appName;

    public AppInfo(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }
}
