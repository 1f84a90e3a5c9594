/*
 * Returns the app's version string from its own package info. That info is looked up once, with
 * signatures and meta-data, and kept in a static cache. A failed lookup stores null, so the next
 * call tries again.
 */
package com.iflytek.easytrans.core.util.system;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.iflytek.easytrans.core.util.log.LogUtil2;
import com.iflytek.easytrans.core.util.misc.StringUtils;

/**
 * 包信息访问工具类
 * 
 */
public final class PackageUtils {

    private static volatile PackageInfo cachedPackageInfo;

    private static final String[] excludedPackages = {
            "com.android.browser",
            "com.android.mms"
    };

    /**
     * 获取应用版本号（新版）

     * @param context
     *            应用的上下文
     * @return 版本号。
     */
    @SuppressWarnings("static-access")
    public static String getVersionName(Context context) {
        String versionName = null;
        // Stays 0 when package info is unavailable.
        int versionCode = 0;
        PackageInfo info = getPackageInfo3(context);
        if (info != null) {

            // Logs the raw version name under the IFLY_SDK_ tag prefix, but only while logging is
            // enabled.
            LogUtil2.debug("PackageUtils","getMyVersionNameEasyTrans: "+info.versionName);

            versionName = info.versionName;
            versionCode = info.versionCode;
        }

        if (StringUtils.isEmpty(versionName)) {
            LogUtil2.debug("PackageUtils","getMyVersionNameEasyTrans: "+"default");
            versionName = "";
        }

        if (versionName.startsWith("") || versionName.startsWith("")) {
            return versionName.substring(1) + "." + versionCode;
        }

        return versionName;
    }

    @SuppressWarnings("deprecation")
    private static PackageInfo getPackageInfo3(Context context) {
        // A cache hit returns at once; the volatile field lets other threads see a stored result.
        if (cachedPackageInfo != null) {
            return cachedPackageInfo;
        }
        try {

            cachedPackageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES
                            | PackageManager.GET_META_DATA);
        } catch (Exception e) {
            cachedPackageInfo = null;
        }
        return cachedPackageInfo;
    }
}
