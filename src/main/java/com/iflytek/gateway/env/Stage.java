package com.iflytek.gateway.env;

/**
 * 请求环境
 *
 */
public enum Stage {

    /**
     * 正式环境
     */
    RELEASE,

    /**
     * 测试环境
     */
    TEST;
}
