/*
 * Checks whether a service class is declared for the calling app by asking the PackageManager for
 * its ServiceInfo.
 */
package com.iflytek.statssdk.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

/** 服务可用性检测 */
public final class ServiceChecker {
    /** 指定service是否已注册 */
    public static boolean isServiceRegistered(Context context, Class service) {
        try {
            ComponentName cn = new ComponentName(context, service);
            // For an undeclared component this call throws instead of returning null, and the
            // catch below turns that into false.
            ServiceInfo info = context.getPackageManager().getServiceInfo(cn, PackageManager.GET_META_DATA);
            return info != null;
        } catch (Exception e) {
        }
        return false;
    }
}
