/*
 * Maps the SIM operator code from TelephonyManager to a CarrierType by exact string match. It
 * returns UNKNOWN when the service is missing, the lookup throws, the code is null or no case
 * matches.
 */
package com.iflytek.sdk.dns.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Operator of the SIM from its MCC+MNC.
 */
public final class CarrierUtils {
    private CarrierUtils() {
    }

    public static CarrierType getCarrierType(Context context) {
        String op = null;
        try {
            // A missing telephony service or any exception leaves op null.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            op = tm == null ? null : tm.getSimOperator();
        } catch (Exception ignored) {
        }
        if (op == null) {
            return CarrierType.UNKNOWN;
        }
        // Codes are compared as whole strings, so any other value, including an empty one, falls
        // to default.
        switch (op) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return CarrierType.CHINA_MOBILE;
            case "46001": case "46006": case "46009":
                return CarrierType.CHINA_UNICOM;
            case "46003": case "46005": case "46011":
                return CarrierType.CHINA_TELECOM;
            default:
                return CarrierType.UNKNOWN;
        }
    }
}
