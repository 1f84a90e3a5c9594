/*
 * Reads device and SIM details from TelephonyManager. The identifier getters wrap their calls in
 * try blocks, so a missing permission or a refusal by the platform comes back as null.
 * getOperatorInfo goes on only once the SIM is ready, and wraps the SIM's code and name in an
 * OperatorInfo.
 */
package com.iflytek.common.util.display;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 电话与 SIM 卡信息。没有 READ_PHONE_STATE 权限或系统不再提供时返回 null。
 */
public class TelephonyUtils {

    /**
     * The service can be null on a device without telephony, and each caller checks for that.
     */
    private static TelephonyManager manager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneIdentifier(Context context) {
        try {
            TelephonyManager tm = manager(context);
            // getDeviceId throws SecurityException when the needed permission is missing; the
            // exception is caught below.
            return tm == null ? null : tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSimIdentifier(Context context) {
        try {
            TelephonyManager tm = manager(context);
            return tm == null ? null : tm.getSubscriberId();
        } catch (Exception e) {
            return null;
        }
    }

    /** SIM 卡未就绪时为 null */
    public static OperatorInfo getOperatorInfo(Context context) {
        TelephonyManager tm = manager(context);
        // Any SIM state other than READY, such as absent or PIN-locked, yields null.
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return null;
        }
        String code = tm.getSimOperator();
        // getSimOperator gives the MCC+MNC digits, five or six of them; an empty value also yields
        // null.
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        return new OperatorInfo(code, tm.getSimOperatorName());
    }
}
