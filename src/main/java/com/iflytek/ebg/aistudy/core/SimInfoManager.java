package com.iflytek.ebg.aistudy.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Reads the SIM's subscriber id (IMSI) and the phone's device id from the TelephonyManager. A
 * missing permission or telephony service gives null.
 */
public class SimInfoManager {

    private final TelephonyManager mTelephonyManager;

    public SimInfoManager(Context context) {
        mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getIMSINumber() {
        if (mTelephonyManager == null) {
            return null;
        }
        try {
            return mTelephonyManager.getSubscriberId();
        } catch (RuntimeException e) {
            return null;
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getDeviceId() {
        if (mTelephonyManager == null) {
            return null;
        }
        try {
            return mTelephonyManager.getDeviceId();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
