/*
 * Static lookups of device and screen details from Settings, DisplayMetrics and Build. getRom
 * probes vendor system properties through reflection on android.os.SystemProperties and falls back
 * to the manufacturer name.
 */
package com.iflytek.common.display;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 设备与屏幕信息：设备标识、屏幕尺寸、系统与 ROM 版本。
 */
public class DisplayUtils2 {

    /** 设备的 ANDROID_ID，取不到时为空串 */
    public static String getDeviceId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** 含系统栏在内的真实屏幕尺寸 */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // getRealMetrics includes system bars, unlike the resource metrics used by
            // getScreenWidth and getScreenHeight, so the two can differ on the same device.
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics.setTo(context.getResources().getDisplayMetrics());
        }
        return metrics;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** "宽*高" 形式的屏幕分辨率 */
    public static String getDisplayInfo(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        // For example, a 1080 by 2340 display gives "1080*2340".
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    /** ROM 名称（厂商定制系统的名称，不能识别时为厂商名） */
    public static String getRom() {
        // Checks run in a fixed order and the first non-empty property wins, so a device reporting
        // several is named by the earliest check.
        if (!isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
            return "MIUI";
        }
        if (!isEmpty(getSystemProperty("ro.build.version.emui"))) {
            return "EMUI";
        }
        if (!isEmpty(getSystemProperty("ro.build.version.opporom"))) {
            return "ColorOS";
        }
        if (!isEmpty(getSystemProperty("ro.vivo.os.version"))) {
            return "FuntouchOS";
        }
        // Flyme is detected from the build display string instead of a property, compared
        // case-insensitively by upper-casing.
        if (Build.DISPLAY != null && Build.DISPLAY.toUpperCase().contains("FLYME")) {
            return "Flyme";
        }
        return Build.MANUFACTURER;
    }

    public static String getRomVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class).invoke(null, key);
        } catch (Throwable e) {
            return null;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
