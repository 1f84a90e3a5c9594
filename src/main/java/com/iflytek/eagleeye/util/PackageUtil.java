/*
 * Reads the app's versionName from PackageManager and keeps it in a static field for later calls.
 */
package com.iflytek.eagleeye.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 包信息获取工具
 */
public class PackageUtil {
    private PackageUtil() {
        throw new IllegalStateException("can't create PackageUtil");
    }

    /**
     * 记录版本名
     */
    private static String cachedVersionName;


    /**
     * 获取当前app的versionName
     */
    public static String getVersionName(Context ctx) {
        if (ctx != null) {
            // The lookup runs again while the cached value is null or empty, so a failed lookup or
            // a null result is retried on the next call. A null Context returns whatever is
            // cached, which may be null.
            if (TextUtils.isEmpty(cachedVersionName)) {
                try {
                    PackageManager packageManager = ctx.getPackageManager();
                    PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                    cachedVersionName = packageInfo.versionName;
                } catch (Exception ignored) {
                }
            }
        }
        return cachedVersionName;
    }
}
