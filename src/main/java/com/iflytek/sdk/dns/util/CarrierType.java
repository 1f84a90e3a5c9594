package com.iflytek.sdk.dns.util;

/**
 * Mobile operator of the SIM.
 */
public enum CarrierType {
    CHINA_MOBILE,
    CHINA_UNICOM,
    CHINA_TELECOM,
    UNKNOWN
}
