/*
 * Contract for a device strategy: one lookup per hardware or system identifier, each taking a
 * Context that AbstractDeviceStrategy allows to be null.
 */
package com.iflytek.easytrans.device.strategy;

import android.content.Context;

public interface DeviceStrategy {


	/**
	 * android id，开机id
	 */
    String  getAndroidId(Context context);

    /**
     * 获取蓝牙mac地址
     */
    String  getBluetoothMac(Context context);

    /**
     * 获取设备imei或者sn号
     */
    String  getImei(Context context);

    /**
     * 获取设备wlan网卡mac地址
     */
    String getWlanMac(Context context);

    /**
     * 获取系统显示ID
     */
	String getDisplayId(Context context);

	/**
	 * 获取SN号码
	 * @return SN
	 */
	String getDeviceSn(Context context);

}
