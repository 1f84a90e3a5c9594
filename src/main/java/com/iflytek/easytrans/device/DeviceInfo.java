/*
 * Static facade for device identity. It works out the product model, picks one DeviceStrategy for
 * the whole process from that model, and forwards every identifier lookup to it. The strategy is
 * made once, by an explicit initStrategy call or lazily by ensureStrategy on the first lookup, and
 * later initStrategy calls are ignored.
 */
package com.iflytek.easytrans.device;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.iflytek.easytrans.device.strategy.DeviceStrategy;
import com.iflytek.easytrans.device.strategy.PropertyDeviceStrategy;
import com.iflytek.easytrans.device.strategy.SerialDeviceStrategy;

public class DeviceInfo {

	/**
	 * Volatile so that the unlocked null check in initStrategy sees a strategy fully published by
	 * another thread.
	 */
	private static volatile DeviceStrategy strategy = null;
	private static String _model = null;

	public static void initStrategy(Context context, String model) {
		if (strategy != null) {
			return;
		}
		synchronized (DeviceInfo.class) {
			if (strategy != null) {
				return;
			}

			// model must be non-null, because switching on a null String throws
			// NullPointerException. Only CB-X1 gets the property-based strategy; every other
			// value, listed or not, gets the serial-based one.
			switch (model) {
				case "CB-X1":
					strategy = new PropertyDeviceStrategy();
					break;
				case "CB-Z1":
				case "CB-Q1":
				case "CB-X2":
				case "CB-C6-STU":
				case "CB-C6PLUS-STU":
				case "CB-C6PLUS-TCH":
				case "CB-C6MAX-TCH":
					strategy = new SerialDeviceStrategy();
					break;
				default:
					strategy = new SerialDeviceStrategy();
					break;
			}
		}
	}

	private static void ensureStrategy() {
		if (strategy != null){
			return;
		}
		// No context is passed, so the settings fallback in getModel is skipped unless an earlier
		// getModel(context) call already cached the model.
		String model = getModel(null);
		if (!TextUtils.isEmpty(model)){
			initStrategy(null, model);
		}else{
			// 无法获取型号时按X2处理
			initStrategy(null, "CB-X2");
		}
	}

	public static boolean isUnknownDevice(Context context) {
		String model = getModel(context);
		if (model == null) {
			return true;
		} else if ("CB-X1".equals(model)) {
			String buildDisplayId = getBuildDisplayId(context);
			if (!TextUtils.isEmpty(buildDisplayId)
					&& buildDisplayId.startsWith("TYE100.2")) {
				return true;
			}
		}
		// After the CB-X1 display-id check, a model counts as known only if it is one of these
		// four, so an empty model or CB-C6-STU both give true.
		return !("CB-X1".equals(model) || "CB-Z1".equals(model)
				|| "CB-Q1".equals(model) || "CB-X2".equals(model));
	}

	/**
	 * android id
	 */
	public static String getAndroidId(Context context) {
		ensureStrategy();
		return strategy.getAndroidId(context);
	}

	/***
	 * 获取sn号码
	 * @return SN
	 */
	public static String getDeviceSn(Context context) {
		ensureStrategy();
		return strategy.getDeviceSn(context);
	}

	/**
	 * 获取IMEI号码，获取失败时返回设备序列号
	 */
	public static String getImei(Context context) {
		ensureStrategy();
		return strategy.getImei(context);
	}

	/**
	 * 获取型号
	 */
	public static String getModel(Context context) {
		// Only a non-empty result is cached, so an empty model is worked out again on every call
		// and can still be resolved once a context is passed.
		if (!TextUtils.isEmpty(_model)) {
			return _model;
		}
		_model = Build.MODEL;
		// 默认为X1
		if ("TYE100".equals(_model)) {
			_model = "CB-X1";
		}
		if (TextUtils.isEmpty(_model) && context != null) {
			try {
				// 根据ssn前两位字母识别产品型号
				ContentResolver contentResolver = context
						.getContentResolver();
				String ssn = Settings.System.getString(contentResolver,
						"settings_system_ssn");
				if (!TextUtils.isEmpty(ssn)) {
					// The ssn needs at least three characters. For example, ssn "Z1AB" gives "z1"
					// and CB-Z1, while an unmatched prefix leaves the model empty.
					if (ssn.length() > 2) {
						switch (ssn.subSequence(0, 2).toString().toLowerCase()) {
							case "x2":
								_model = "CB-X2";
								break;
							case "se":
								_model = "CB-X1";
								break;
							case "z1":
								_model = "CB-Z1";
								break;
							case "q1":
								_model = "CB-Q1";
								break;
						}
					}
				}
			} catch (Throwable throwable) {
				// ignore
			}

		}
		return _model;
	}

	/***
	 * 获取wlan网卡mac地址
	 */
	@Deprecated
	public static String getWlanMacLegacy() {
		ensureStrategy();
		return strategy.getWlanMac(null);
	}

	/**
	 * 获取蓝牙
	 */
	@Deprecated
	public static String getBluetoothMacLegacy() {
		ensureStrategy();
		return strategy.getBluetoothMac(null);
	}

	@Deprecated
	public static String getDisplayIdLegacy() {
		ensureStrategy();
		return strategy.getDisplayId(null);
	}

	/**
	 * 获取系统显示ID
	 */
	public static String getBuildDisplayId(Context context) {
		ensureStrategy();
		return strategy.getDisplayId(context);
	}

}
