/*
 * Adapts the X1 Pro model: SN, Wi-Fi MAC and ROM version come straight from DeviceInfo lookups
 * without the base-class caching, and IMEI is reported as the SN.
 */
package com.iflytek.ebg.aistudy.core.impl;

import android.content.Context;

import com.iflytek.easytrans.device.DeviceInfo;

/**
 * x1pro 需要的硬件配置
 */
public class X1ProDevice extends AbsDeviceConfigs {

    @Override
    public String getSN(Context context) {
        return DeviceInfo.getDeviceSn(context);
    }

    @Override
    public String getMacAddress(Context context) {
        return DeviceInfo.getWlanMacLegacy();
    }

    @Override
    public String getRomVersion(Context context) {
        return DeviceInfo.getDisplayIdLegacy();
    }

    @Override
    public String getIMEI(Context context) {
        return getSN(context);
    }
}
