/*
 * Holds the release and test host constants for the network layer.
 */
package com.iflytek.xxjhttp.helper;

/**
 * 网络层常量
 */

public class XXJConstant {

    /**
     * 环境域名
     */
    public static final String API_RELEASE_HOST =  "";
    public static final String API_TEST_HOST = "";
}
