/*
 * Looks up installed packages through PackageManager and resolves their display labels, returning
 * null instead of throwing when a package is not found. The String overload of getAppLabel chains
 * getPackageInfo into the ApplicationInfo overload.
 */
package com.iflytek.cbg.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.base.log.Logger2;

/*
 * Desc        获取App PackageInfo
 */
public class AppPackageUtils {

    /**
     * 获取App PackageInfo
     *
     * @param context     上下文
     * @param packageName 应用包名
     * @return 应用的Package信息 未找到返回null
     */
    public static PackageInfo getPackageInfo(Context context,
                                             String packageName) {
        Logger2.log("PackageInfoUtils", "调用系统api，根据包名获取本地的应用包");
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            // GET_ACTIVITIES also fills the activities array of the returned info.
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            Logger2.log("PackageInfoUtils", "调用系统api，根据包名获取本地的应用包，未找到，包名为：" + packageName);
            return null;
        }
        return packageInfo;
    }

    /***
     * 获取App name
     *
     *
     * @return 应用名称
     */
    public static String getAppLabel(Context context,
                                     ApplicationInfo applicationInfo) {
        PackageManager packageManager = context.getPackageManager();
        if(packageManager.getApplicationLabel(applicationInfo) == null){
            return null;
        }
        return packageManager.getApplicationLabel(applicationInfo).toString();
    }

    public static String getAppLabel(Context context, String packageName){
        PackageInfo packageInfo = getPackageInfo(context, packageName);
        // A missing package yields null rather than an exception.
        if(packageInfo != null){
            return getAppLabel(context, packageInfo.applicationInfo);
        }else{
            return null;
        }
    }
}
