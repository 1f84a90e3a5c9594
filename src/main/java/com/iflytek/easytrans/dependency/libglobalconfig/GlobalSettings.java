/*
 * Holds the debug flag that selects the request credentials and gateway address, and passes the
 * gateway URL through UrlAddresses.rebase before returning it.
 */
package com.iflytek.easytrans.dependency.libglobalconfig;

import com.iflytek.printer.url.UrlAddresses;

public class GlobalSettings {

    /**
     * Stays false until GlobalConfigManager.init sets it.
     */
    private static boolean debugMode = false;

    public static void setDebugMode(boolean isDebug) {
        debugMode = isDebug;
    }

    public static String getProductId() {
        return debugMode ? "YOUR_PRODUCT_ID" : "YOUR_PRODUCT_ID";
    }

    public static String getAppId() {
        return debugMode ? "YOUR_APP_ID" : "YOUR_APP_ID";
    }

    public static String getGatewayUrl() {
        return UrlAddresses.rebase(debugMode ? "http://203.0.113.10:6026/hardware/gateway" : "http://api.hardware.example/gateway");
    }
}
