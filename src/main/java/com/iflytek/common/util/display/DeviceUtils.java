/*
 * Reports device details: Build fields read by reflection, display metrics, a ROM string, and a
 * root check that looks for su binaries.
 */
package com.iflytek.common.util.display;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.File;

public class DeviceUtils {

    /** android.os.Build 的同名静态字段值，取不到时为空串 */
    public static String getBuildField(String name) {
        try {
            // get(null) works because the fields are static; an unknown name throws
            // NoSuchFieldException and maps to an empty string.
            Object value = Build.class.getField(name).get(null);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** ROM 描述：厂商定制系统名与版本号 */
    public static String getRomInfo() {
        // Joins DisplayUtils2.getRom() and Build.DISPLAY with an underscore.
        return com.iflytek.common.display.DisplayUtils2.getRom() + "_" + Build.DISPLAY;
    }

    /** 常见位置存在 su 程序时视为已 root */
    public static boolean isRooted() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/vendor/bin/su"};
        for (String path : paths) {
            // Stops at the first path that exists; the check looks only at whether the file
            // exists, not whether it can run.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
