/*
 * Wraps PackageManager lookups and turns their failures into null returns instead of exceptions.
 * The package list and single-package lookups write a log line for tracing. The name-based
 * getAppName chains getPackageInfo into the ApplicationInfo overload, so an unknown package yields
 * null. getIcon also returns null on failure but logs nothing.
 */
package com.iflytek.cbg.aistudy.biz.apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.base.log.Logger;

import java.util.List;

/**
 * 包信息工具类，基于系统api的封装，处理了日志，用于统一的排查
 */
public class PackageInfoUtils {

    private static final String TAG = "PackageInfoUtils";

    public static List<PackageInfo> getPackageInfoList(Context context) {
        Logger.log(TAG, "调用系统api，获取本地的应用包列表");
        PackageManager packageManager = context.getPackageManager();
        // GET_ACTIVITIES asks for each package's activities to be filled in as well.
        return packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES);
    }

    public static PackageInfo getPackageInfo(Context context, String packageName) {
        Logger.log(TAG, "调用系统api，根据包名获取本地的应用包");
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // On any exception, including an unknown name, packageInfo stays null and is returned
            // as such.
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            // 这里会抛出name not found的异常
            Logger.log(TAG, "调用系统api，根据包名获取本地的应用包，未找到，包名为：" + packageName);
        }

        return packageInfo;
    }

    public static String getAppName(Context context, ApplicationInfo applicationInfo) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager.getApplicationLabel(applicationInfo) != null) {
            return packageManager.getApplicationLabel(applicationInfo).toString();
        }
        return null;
    }

    public static Drawable getIcon(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Drawable icon = null;
        try {
            // Any failure here is swallowed silently and leaves icon null.
            icon = packageManager.getApplicationIcon(packageName);
        } catch (Exception e) {
        }
        return icon;
    }

    public static String getAppName(Context context, String packageName) {
        PackageInfo packageInfo = getPackageInfo(context, packageName);
        if (packageInfo != null) {
            return getAppName(context, packageInfo.applicationInfo);
        }
        return null;
    }

}
