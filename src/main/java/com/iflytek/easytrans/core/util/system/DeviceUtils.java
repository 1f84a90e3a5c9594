/*
 * Reads device facts (SDK level, screen metrics, build fields and free memory) and joins them into
 * one pipe-separated summary. Screen size comes from getDisplayMetrics2, which returns the static
 * cached metrics only when the flag is set and a cached value exists; otherwise it asks the window
 * manager through queryDisplayMetrics. getDeviceInfo builds the static part of the summary once
 * and appends a fresh memory figure on each call.
 */
package com.iflytek.easytrans.core.util.system;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * 设备信息访问工具类
 */
public final class DeviceUtils {

	/**
	 * Written only by queryDisplayMetrics when the default display answers; the resource fallback
	 * is never stored here.
	 */
	private static volatile DisplayMetrics cachedMetrics;

	/**
	 * Built on the first getDeviceInfo call with a non-null context and reused after that, so
	 * later screen changes do not show up in it.
	 */
	private static String cachedDeviceInfo;

	private static volatile boolean metricsCached = false;

	/**
	 * 获取SDK版本。
	 * 
	 * @return 设备的SDK版本。
	 */
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * 获取手机上显示器的属性值(新)。
	 * <p>
	 * 已有缓存时直接返回缓存的属性值，否则重新查询。
	 * 
	 * @param context
	 *            应用上下文
	 * @return 手机上显示器的属性值。
	 */
	@SuppressWarnings("deprecation")
	public static DisplayMetrics getDisplayMetrics2(final Context context) {
		// Returning the cache needs both the flag and a non-null cached value; failing either
		// check triggers a fresh query.
		if (!metricsCached || (cachedMetrics == null)) {
			return queryDisplayMetrics(context);
		} else {
			return cachedMetrics;
		}
	}

	/**
	 * 查询手机上显示器的属性值，查询失败时使用应用资源中的属性值。
	 * 
	 * @param context
	 *            应用的上下文。
	 * @return 屏幕属性值。
	 */
	@SuppressWarnings("deprecation")
	public static DisplayMetrics queryDisplayMetrics(final Context context) {
		try {

			// A null window manager or any other failure here lands in the catch and falls through
			// to the resource metrics below.
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display d = wm.getDefaultDisplay();
			if (d != null) {
				DisplayMetrics metrics = new DisplayMetrics();
				d.getMetrics(metrics);
				cachedMetrics = metrics;
				return metrics;
			}
		} catch (Exception e) {
		}

		// Used when the display query fails or gives no display; these metrics come from the
		// context's resources and are not cached.
		return context.getResources().getDisplayMetrics();
	}

	/**
	 * 获取从手机上显示器的属性值里获取屏幕的宽度。
	 * 
	 * @param context
	 *            应用上下文
	 * @return 屏幕的宽度。
	 */
	public static int getScreenWidth(final Context context) {

		return getDisplayMetrics2(context).widthPixels;

	}

	/**
	 * 获取从手机上显示器的属性值里获取屏幕的高度。
	 * 
	 * @param context
	 *            应用上下文
	 * @return 屏幕的高度。
	 */
	public static int getScreenHeight(final Context context) {
		return getDisplayMetrics2(context).heightPixels;
	}

	/**
	 * 获取手机相关信息。
	 * 
	 * @param context
	 *            应用程序上下文对象
	 * @return 手机相关信息。
	 */
	public static String getDeviceInfo(Context context) {

		if (context == null) {
			return null;
		}
		if (cachedDeviceInfo == null) {
			cachedDeviceInfo = buildDeviceInfo(context);
		}
		// 把可用内存也随设备信息传递一下
		StringBuilder deviceInfo = new StringBuilder(cachedDeviceInfo);
		String memoryAvail = getAvailableMemory(context);
		// Memory is read fresh on every call, giving
		// MANUFACTURER|MODEL|PRODUCT|ANDROID<release>|W*H|MB. A null memory value leaves the last
		// field empty.
		deviceInfo.append("|").append(nullToEmpty(memoryAvail));

		return deviceInfo.toString();
	}

	private static String buildDeviceInfo(Context context) {
		String info = nullToEmpty(getBuildField("MANUFACTURER")) + "|"
				+ nullToEmpty(getBuildField("MODEL")) + "|"
				+ nullToEmpty(getBuildField("PRODUCT")) + "|" + "ANDROID"
				+ Build.VERSION.RELEASE + '|'
				+ nullToEmpty(getScreenSize(context));

		return info;
	}

	/**
	 * 通过android.app.ActivityManager.MemoryInfo获取当前可用的内存大小。
	 * 

	 * @param context
	 *            应用上下文。
	 * @return 当前可用内存大小(近似值)，单位：M。
	 */
	public static String getAvailableMemory(Context context) {
		if (context == null) {
			return null;
		}

		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		if (activityManager == null) {
			return null;
		}
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);

		// Shifting by 20 turns bytes into whole megabytes and drops the remainder: 3221225472 >>
		// 20 gives 3072.
		return (memoryInfo.availMem >> 20) + ""; // 取整
	}

	private static String nullToEmpty(String data) {
		if (data == null) {
			data = "";
		}
		return data;
	}

	private static String getBuildField(String name) {
		String nameValue = "";
		try {
			// Build fields are read by name through reflection. A missing field, or a null value
			// whose toString throws, is caught and leaves the empty default.
			Field field = Build.class.getField(name);
			Build build = new Build();
			if (field != null) {
				nameValue = field.get(build).toString();
			}

		} catch (Exception e) {
		}
		return nameValue;
	}

	private static String getScreenSize(Context context) {
		return DeviceUtils.getScreenWidth(context) + "*"
				+ DeviceUtils.getScreenHeight(context);
	}
}
