/*
 * Reads telephony data. The two identifiers come from TelephonyUtils, while the country code and
 * SIM details are read from the system TelephonyManager, and each method handles a missing
 * service.
 */
package com.iflytek.common.lib.display;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.iflytek.common.util.display.TelephonyUtils;

/**
 * 电话信息：IMEI、IMSI、SIM 卡信息与所在国家/地区码。
 */
public class PhoneInfoUtils {

    public static String getImei(Context context) {
        return TelephonyUtils.getPhoneIdentifier(context);
    }

    public static String getImsi(Context context) {
        return TelephonyUtils.getSimIdentifier(context);
    }

    /** 当前网络的国家/地区码（小写 ISO 3166），取不到时为空串 */
    public static String getArea(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = tm == null ? null : tm.getNetworkCountryIso();
        return iso == null ? "" : iso;
    }

    @SuppressLint("MissingPermission")
    public static SimInfo getSimInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            // Returns null, not an empty SimInfo, when the telephony service is unavailable.
            return null;
        }
        SimInfo info = new SimInfo();
        info.state = tm.getSimState();
        // Operator and country are read only when the SIM is ready. Otherwise only state is set,
        // e.g. an absent SIM gives SIM_STATE_ABSENT with null operator fields.
        if (info.state == TelephonyManager.SIM_STATE_READY) {
            info.operator = tm.getSimOperator();
            info.operatorName = tm.getSimOperatorName();
            info.countryIso = tm.getSimCountryIso();
        }
        return info;
    }
}
