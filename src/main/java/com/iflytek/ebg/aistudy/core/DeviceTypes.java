/*
 * String keys naming device models; DeviceParamsUtils registers only DEVICE_X1_PRO by default.
 */
package com.iflytek.ebg.aistudy.core;

public class DeviceTypes {

    public static final String DEVICE_ZK = "zk";

    /**
     * X1Pro
     */
    public static final String DEVICE_X1_PRO = "x1pro";

    /**
     * BYOD  学生自带设备
     */
    public static final String DEVICE_BYOD = "byod";
}
