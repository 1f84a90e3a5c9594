/*
 * Enumerates SIM carrier kinds, with Null and Unknown entries alongside the four named carriers.
 */
package com.iflytek.ebg.aistudy.core;

public enum SimType {

    Null,
    /**
     * 中国移动
     */
    China_Mobile,

    /**
     * 中国联通
     */
    China_Unicom,

    /**
     * 中国电信
     */
    China_Telecom,
    /**
     * 中国铁通
     */
    China_Tietong,

    /**
     * 未知
     */
    Unknown,

}
