/*
 * Forwards version-name lookups to PackageUtils, using the context's own package when none is
 * given; failed lookups give an empty string.
 */
package com.iflytek.common.util.display;

import android.content.Context;

public class AppInfoUtils {

    public static String getVersionName(Context context) {
        return PackageUtils.getVersionName(context.getPackageName(), context);
    }

    public static String getVersionName(String packageName, Context context) {
        return PackageUtils.getVersionName(packageName, context);
    }
}
