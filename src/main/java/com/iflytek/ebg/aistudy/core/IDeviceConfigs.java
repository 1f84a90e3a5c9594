package com.iflytek.ebg.aistudy.core;

import android.content.Context;

/**
 * 各种硬件适配工具
 */
public interface IDeviceConfigs {
	
	/**
	 * 获取 IMEI
	 * @param context
	 * @return
	 */
	String getIMEI(Context context);
	
	/**
	 * 获取 IMSI
	 * @param context
	 * @return
	 */
	String getIMSI(Context context);

	/**
	 * 设备SN
	 *
	 * @param context
	 * @return
	 */
	String getSN(Context context);
	
	/**
	 * 获取屏幕宽度
	 * @param context
	 * @return
	 */
	int getScreenWidth(Context context);
	
	/**
	 * 获取屏幕高度
	 * @param context
	 * @return
	 */
	int getScreenHeight(Context context);
	
	/**
	 * 获取屏幕密度
	 * @param context
	 * @return
	 */
	float getScreenDensity(Context context);
	
	/**
	 * 获取wifi地址
	 *
	 * @param context
	 * @return
	 */
	String getMacAddress(Context context);

	/**
	 * 获取蓝牙地址
	 *
	 * @param context
	 * @return
	 */
	String getBTAddress(Context context);
	
	/**
	 * 获取 androidId
	 *
	 * @param context
	 * @return
	 */
	String getAndroidId(Context context);
	
	/**
	 * 获取 DeviceId
	 *
	 * @param context
	 * @return
	 */
	String getDeviceId(Context context);

	/**
	 * 获取SIM卡信息管理器
	 * @param context
	 * @return
	 */
	SimInfoManager getSimInfoManager(Context context);

	/**
	 * 获取ROM版本
	 * @param context
	 * @return
	 */
	String getRomVersion(Context context);

	/**
	 * 获取序列号
	 * @param context
	 * @return
	 */
	String getSerialNo(Context context);
}
