/*
 * Gives default, lazily cached implementations for most IDeviceConfigs queries, leaving getSN and
 * getRomVersion to subclasses. Each getter checks its private field first and queries the system
 * only when that field is empty or zero, then stores the result for later calls on the same
 * instance. IMEI and IMSI are read through one SimInfoManager, and screen size and density through
 * one WindowManager, each created on first need.
 */
package com.iflytek.ebg.aistudy.core.impl;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Point;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.iflytek.easytrans.config.SystemPropertyUtil;
import com.iflytek.easytrans.device.DeviceInfo;
import com.iflytek.ebg.aistudy.core.IDeviceConfigs;
import com.iflytek.ebg.aistudy.core.SimInfoManager;

import java.lang.reflect.Method;

public abstract class AbsDeviceConfigs implements IDeviceConfigs {
	
	private String mMacAddress;
	private String mIMEI;
	
	private String mIMSI;
	private String mAndroidId;
	
	private final Point mScreenSize = new Point();
	private float mScreenDensity;
	
	private WindowManager mWindowManager;
	
	private SimInfoManager mSimInfoManager;

	private String mSerialNo;
	
	@Override
	public String getIMEI(Context context) {
		// Shares getDeviceId's mIMEI cache, so IMEI and device id are always the same value.
		return getDeviceId(context);
	}

	@Override
	public String getIMSI(Context context) {
		if (TextUtils.isEmpty(mIMSI) || mIMSI.length() < 1) {
			// Must run before the next line, since mSimInfoManager stays null until this creates
			// it.
			initSimInfoIfNeeded(context);
			mIMSI = mSimInfoManager.getIMSINumber();
		}

		return mIMSI;
	}

	@Override
	public String getMacAddress(Context context) {
		if (TextUtils.isEmpty(mMacAddress)) {
			String macAddress = getLocalMacAddress(context);
			// Only a non-empty address is stored, so a missing Wi-Fi MAC is looked up again on the
			// next call.
			if (null != macAddress && macAddress.length() > 0) {
				mMacAddress = macAddress;
			}
		}
		return mMacAddress;
	}
	
	private static String getLocalMacAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo winfo = wifiManager.getConnectionInfo();
		if (null != winfo) {
			return winfo.getMacAddress();
		}
		return null;
	}

	@Override
	public String getBTAddress(Context context) {
		return getBTAddress();
	}

	/**
	 * Not cached; tries the system property, then the default adapter if present, then the legacy
	 * DeviceInfo lookup, moving on only while the result is empty.
	 */
	private static final String getBTAddress()
	{
		final String propertyBT = "persist.service.bdroid.bdaddr";
		String bTAddress = SystemPropertyUtil.getProperty(propertyBT);
		if (TextUtils.isEmpty(bTAddress))
		{
			BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if(bluetoothAdapter != null)
			{
				bTAddress = bluetoothAdapter.getAddress();
			}
			if(TextUtils.isEmpty(bTAddress))
			{
				bTAddress = DeviceInfo.getBluetoothMacLegacy();
			}
		}
		return bTAddress;
	}

	@Override
	public String getDeviceId(Context context) {
		String deviceID = mIMEI;
		if (TextUtils.isEmpty(deviceID) || deviceID.length() < 1) {
			initSimInfoIfNeeded(context);
			deviceID = mSimInfoManager.getDeviceId();
		}
		// Written back even when empty, so an empty id is fetched again on the next call.
		mIMEI = deviceID;
		return mIMEI;
	}

	@Override
	public String getAndroidId(Context context) {
		String androidId = mAndroidId;
		if (TextUtils.isEmpty(androidId)) {
			// Any exception is swallowed and leaves androidId as it was, so an empty value is
			// returned and retried next time.
			try {
				androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			} catch (Exception e) {
			}
		}
		mAndroidId = androidId;
		return mAndroidId;
	}
	
	/**
	 * Synchronized so concurrent first calls store just one WindowManager.
	 */
	private synchronized void initManagerService(Context context) {
		if (null == mWindowManager) {
			mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		}
	}
	
	@Override
	public int getScreenWidth(Context context) {
		// Lock-free fast path once the width has been filled.
		if (mScreenSize.x > 0) {
			return mScreenSize.x;
		}
		initManagerService(context);

		synchronized (this) {
			// One getSize call fills both fields, so whichever getter runs first serves the other;
			// after a 1920x1200 fill, getScreenHeight returns 1200 without touching the display.
			if (mScreenSize.x == 0 || mScreenSize.y == 0) {
				mWindowManager.getDefaultDisplay().getSize(mScreenSize);
			}
		}

		return mScreenSize.x;
	}

	@Override
	public int getScreenHeight(Context context) {
		if (mScreenSize.y > 0) {
			return mScreenSize.y;
		}
		initManagerService(context);
		synchronized (this) {
			if (mScreenSize.x == 0 || mScreenSize.y == 0) {
				mWindowManager.getDefaultDisplay().getSize(mScreenSize);
			}
		}
		return mScreenSize.y;
	}

	@Override
	public float getScreenDensity(Context context) {
		// 0.0f means not read yet; if the manager or display is null the value stays 0 and is
		// retried on the next call.
		if (0.0f == mScreenDensity) {
			initManagerService(context);
			if (null != mWindowManager) {
				Display display = mWindowManager.getDefaultDisplay();
				if (null != display) {
					DisplayMetrics outMetrics = new DisplayMetrics();
					display.getMetrics(outMetrics);
					mScreenDensity = outMetrics.density;
				}
			}
		}
		return mScreenDensity;
	}

	private synchronized void initSimInfoIfNeeded(Context context) {
		if (null == mSimInfoManager) {
			// Built from the application context, which lives for the whole process rather than as
			// long as the caller's context.
			mSimInfoManager = new SimInfoManager(context.getApplicationContext());
		}
	}

	@Override
	public SimInfoManager getSimInfoManager(Context context) {
		initSimInfoIfNeeded(context);
		return mSimInfoManager;
	}

	@Override
	public String getSerialNo(Context context) {
		if (!TextUtils.isEmpty(mSerialNo)) {
			return mSerialNo;
		}

		// Above API 25 the reflective Build.getSerial is tried first; an empty result, or an older
		// platform, falls back to Build.SERIAL.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
			mSerialNo = getSerialNoInAndroidO();
		}
		if (TextUtils.isEmpty(mSerialNo)) {
			try {
				mSerialNo = Build.SERIAL;
			} catch (Throwable e) {

			}
		}

		return mSerialNo;
	}

	private static String getSerialNoInAndroidO() {
		String serial = null;
		try {
			Class<?> c = Class.forName("android.os.Build");
			Method get = c.getMethod("getSerial");
			// Static method, so invoke takes a null receiver; any Throwable, such as a missing
			// method or denied permission, leaves serial null.
			serial = (String) get.invoke(null);
		} catch (Throwable e) {
		}

		return serial;
	}
}
