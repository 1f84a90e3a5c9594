/*
 * Supplies the advertising identifier as a fixed constant that depends on no device state.
 */
package com.iflytek.common.lib.display;

/**
 * 广告标识。本应用不接入广告服务，没有可用的广告标识，返回空串。
 */
public class AdvertisingIdUtils {

    public static String getAdvertisingId() {
        return "";
    }
}
