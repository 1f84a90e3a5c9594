/*
 * Holds the identifier logic shared by the strategies. Each getter tries its platform source
 * first, then hidden or reflective sources, and finally falls back to the serial from getSerial,
 * which subclasses override. Every result is kept in a per-instance field, so the first answer,
 * fallback included, is what later calls return. getDeviceSn chains the other getters and saves
 * its answer in shared preferences when a context is given.
 */
package com.iflytek.easytrans.device.strategy;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.easytrans.config.SystemPropertyUtil;
import com.iflytek.easytrans.device.DeviceInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public abstract class AbstractDeviceStrategy implements DeviceStrategy {

	protected String imeiCache = null;
	protected String serialCache;
	protected String androidIdCache;
	protected String wlanMacCache;
	protected String bluetoothMacCache;
	protected String deviceSnCache;

	protected String reservedCache = null;
	protected String deviceIdCache;
	private Method systemPropertyGetter;

    private SharedPreferences prefs;

    /**
     * Looks up the hidden SystemProperties.get(String) once by reflection. If it is missing, the
     * getter stays null and getSystemProperty answers UNKNOWN.
     */
    AbstractDeviceStrategy() {
        try {
            systemPropertyGetter = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class);
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            Log.e("AbsDeviceStrategy", "system properties get method not found " + Log.getStackTraceString(e));
        }
    }

	@Override
	public String getAndroidId(Context context) {
		if (androidIdCache != null) {
			return androidIdCache;
		}
		// Without a context the serial stands in and is cached, so later calls that do pass a
		// context still get the serial.
		if (context == null) {
			androidIdCache = getSerial(null);
			return androidIdCache;
		}
		androidIdCache = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return androidIdCache;
	}

	@Override
	public String getBluetoothMac(Context context) {
		if (bluetoothMacCache != null) {
			return bluetoothMacCache;
		}
		BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
		if (defaultAdapter == null) {
			Log.e("AbsDeviceStrategy", "blue adapter is null");
			bluetoothMacCache = getSerial(context);
			return bluetoothMacCache;
		}
		bluetoothMacCache = defaultAdapter.getAddress();
		if (!TextUtils.isEmpty(bluetoothMacCache)){
			return bluetoothMacCache;
		}
		// When the public getAddress gives nothing, the adapter's internal mService object is
		// asked by reflection, and any failure falls back to the serial.
		try {
			Field field = defaultAdapter.getClass().getDeclaredField("mService");
			field.setAccessible(true);
			Object declaredFieldObj = field.get(defaultAdapter);
			if (declaredFieldObj != null) {
				Method method = declaredFieldObj.getClass().getMethod("getAddress");
				bluetoothMacCache = (String) method.invoke(declaredFieldObj);
			} else {
				bluetoothMacCache = getSerial(context);
			}
			return bluetoothMacCache;
		} catch (Exception e) {
			bluetoothMacCache = getSerial(context);
			return bluetoothMacCache;
		}
	}

	public String getDeviceId(Context context) {
		if (TextUtils.isEmpty(deviceIdCache) && context != null) {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			try {
				deviceIdCache = tm.getDeviceId();
			} catch (SecurityException e) {
				Log.d("AbsDeviceStrategy", "get deviceid error" + e);
			}
		}
		if (TextUtils.isEmpty(deviceIdCache)) {
			deviceIdCache = getSerial(context);
		}
		return deviceIdCache;
	}

	@Override
	public String getImei(Context context) {
		if (TextUtils.isEmpty(imeiCache) && context != null) {
			TelephonyManager phone = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// The public getImei exists from API 26. The reflective call below covers older
			// releases and any empty result, and a SecurityException only leaves the value empty
			// for the serial fallback.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				try {
					imeiCache = phone.getImei();
				} catch (SecurityException e) {
					Log.d("AbsDeviceStrategy", "get imei error" + e);
				}
			}
			if (TextUtils.isEmpty(imeiCache)) {
				try {
					Method method = phone.getClass()
							.getMethod("getImei");
					imeiCache = (String) method.invoke(phone);
				} catch (Exception e) {
					Log.d("AbsDeviceStrategy", "获取imei异常：" + e.getMessage());
				}
			}
		}
		if (TextUtils.isEmpty(imeiCache)){
			imeiCache = getSerial(context);
		}
		return imeiCache;
	}

	@Override
	public String getWlanMac(Context context) {
		String macAddress;
		StringBuilder buf;
		if (!TextUtils.isEmpty(wlanMacCache)){
			return wlanMacCache;
		}
		Enumeration<NetworkInterface> interfaces = null;
		try {
			interfaces = NetworkInterface.getNetworkInterfaces();
		} catch (SocketException e) {
			Log.d("AbsDeviceStrategy", "getWLANMacAddress()| error happened", e);
		}
		if (interfaces == null) {
			Log.e("AbsDeviceStrategy", "getWLANMacAddress()| interfaces is null ");
			wlanMacCache = "UNKNOWN";
			return wlanMacCache;
		}
		while (interfaces.hasMoreElements()) {
			NetworkInterface ni = interfaces.nextElement();
			Log.d("AbsDeviceStrategy", "interfaceName | " + ni.getName() + "  mac | " +
					wlanMacCache);
			if ("wlan0".equals(ni.getName())
					&& !"02:00:00:00:00:00".equals(wlanMacCache)) {
				byte[] addr = new byte[0];
				try {
					addr = ni.getHardwareAddress();
				} catch (SocketException e) {
					e.printStackTrace();
				}
				if (addr == null || addr.length == 0) {
					continue;
				}
				buf = new StringBuilder();
				for (byte b : addr) {
					// Formats each byte as two uppercase hex digits and a colon; for example,
					// bytes 0A AB give "0A:AB:". The trailing colon is then removed.
					buf.append(String.format("%02X:", b));
				}
				if (buf.length() > 0) {
					buf.deleteCharAt(buf.length() - 1);
				}
				// 02:00:00:00:00:00 is the placeholder Android reports when the real address is
				// withheld, so it is dropped and the property fallback below runs.
				if (!"02:00:00:00:00:00".equals(buf.toString())) {
					wlanMacCache = buf.toString();
				}
				// Stops at the first wlan0 that has a hardware address, whether or not that
				// address was kept.
				break;
			}
		}
		if (!TextUtils.isEmpty(wlanMacCache)){
			// Results from the network are stored without separators, so 0A:AB:... becomes
			// 0AAB....
			wlanMacCache = wlanMacCache.replace(":", "");
			wlanMacCache = wlanMacCache.trim();
			Log.d("AbsDeviceStrategy", "getWMacAddress from network | " + wlanMacCache);
			return wlanMacCache;
		}
		macAddress = SystemPropertyUtil.get("persist.key_wlan_mac");
		if (!TextUtils.isEmpty(macAddress)){
			Log.d("AbsDeviceStrategy", "getWMacAddress from key_wlan_mac | " + macAddress);
			wlanMacCache = macAddress;
		} else {
			Log.e("AbsDeviceStrategy", "getWMacAddress is null");
		}
		if (!TextUtils.isEmpty(wlanMacCache)){
			if (wlanMacCache.contains(":")){
				wlanMacCache = wlanMacCache.replace(":", "");
			}
		} else {
			// UNKNOWN is non-empty, so it is cached and returned by later calls without a new
			// scan.
			wlanMacCache = "UNKNOWN";
		}
		return wlanMacCache;
	}

	public String getSystemProperty(Context context, String name) {
        try {
            // The context is unused. A null getter or any reflective failure gives UNKNOWN instead
            // of an exception.
            return systemPropertyGetter != null ? (String) systemPropertyGetter.invoke(null,
                    name) : "UNKNOWN";
        } catch (Throwable e) {
            Log.e("AbsDeviceStrategy", "Platform error: " + e.toString());
            return "UNKNOWN";
        }
    }

	@Override
	public String getDisplayId(Context context) {
		return getSystemProperty(context, "ro.build.display.id");
	}

	public String getSerial(Context context) {
		if (serialCache == null){
			serialCache = getSystemProperty(context, "ro.serialno");
		}
        // Covers a null from the reflective call, so this method never returns null.
        if (serialCache == null) {
            serialCache = "UNKNOWN";
        }
        return serialCache;
	}

	@Override
	public synchronized String getDeviceSn(Context context) {
		if (!TextUtils.isEmpty(deviceSnCache)){
			return deviceSnCache;
		}
		// The order is: stored value, then the ssn system setting, then IMEI and device id. A
		// stored value always wins, which keeps the SN stable across restarts even if later
		// sources change.
		String sn = loadDeviceSn(context, "device_sn");

		if (TextUtils.isEmpty(sn) && context != null) {
			try {
				sn = Settings.System.getString(context.getContentResolver(),
						"settings_system_ssn");
			} catch (Throwable ignored) {
			}
		}
		if (TextUtils.isEmpty(sn)) {
			sn = getImei(context);
		}
		// getImei already ends in the serial, so this step matters only when that serial is itself
		// empty.
		if (TextUtils.isEmpty(sn)) {
			sn = getDeviceId(context);
		}

		if (!TextUtils.isEmpty(sn)) {
			saveDeviceSn(context, "device_sn", sn);
			deviceSnCache = sn;
		} else {
			// UNKNOWN is cached for this instance but not saved, so the next process tries the
			// sources again.
			deviceSnCache = "UNKNOWN";
		}
		return deviceSnCache;
	}

	private void saveDeviceSn(Context context, String key, String value) {
		SharedPreferences pref = getPrefs(context);
		if (pref == null) {
			return;
		}
		pref.edit().putString(key, value).apply();
	}

	private String loadDeviceSn(Context context, String key) {
		SharedPreferences pref = getPrefs(context);
		if (pref == null) {
			return null;
		}
		return pref.getString(key, null);
	}

	private SharedPreferences getPrefs(Context context) {
		// Without a context nothing is loaded or saved. The lock is the DeviceInfo class, the same
		// one used for strategy creation, and the application context avoids keeping the caller's
		// context.
		if (prefs == null && context != null) {
			synchronized (DeviceInfo.class) {
				if (prefs == null) {
					prefs = context.getApplicationContext()
							.getSharedPreferences("device_identifier.xml", Context.MODE_PRIVATE);
				}
			}
		}
		return prefs;
	}

}
