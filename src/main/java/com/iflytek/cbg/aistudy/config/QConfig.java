package com.iflytek.cbg.aistudy.config;

import com.iflytek.printer.url.UrlAddresses;

/**
 * Settings of the question library: the debug switch and the certificate code QInit sets, the
 * address of its question service (the same middle platform the app's xxj service runs on) and
 * the object store its answer photos are uploaded to (address key "oss", account from the
 * server-sent configuration, as for the search photos).
 */
public class QConfig {

    private static boolean sDebugMode;

    private static String sCertCode;

    public static boolean isDebugMode() {
        return sDebugMode;
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static String getCertCode() {
        return sCertCode;
    }

    public static void setCertCode(String certCode) {
        sCertCode = certCode;
    }

    public static String getHostApi() {
        return UrlAddresses.getAddress("xxjservice");
    }

    public static String getCephUrl() {
        return com.iflytek.xxjhttp.manager.ConfigManager.getInstance().getOssUrl();
    }

    public static String getCephAppId() {
        return com.iflytek.xxjhttp.manager.ConfigManager.getInstance().getOssAppId();
    }

    public static String getCpheKeySecret() {
        return com.iflytek.xxjhttp.manager.ConfigManager.getInstance().getAccessKeySecret();
    }
}
