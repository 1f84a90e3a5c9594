/*
 * Checks whether an application package is known to the package manager.
 */
package com.iflytek.easytrans.device2;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.easytrans.base.util.log.Logger;

public final class PackageUtils {
    private static final String[] PRESET_PACKAGES = {"com.android.browser", "com.android.mms"};

    public static boolean isPackageInstalled(Context context, String pkgName) {
        // A null or empty name returns false without any lookup.
        if (!TextUtils.isEmpty(pkgName)) {
            try {
                // 8192: also match packages that are installed but not available for the current user
                context.getPackageManager().getApplicationInfo(pkgName, 8192);
                // Reaching here means the lookup succeeded. An unknown package, or a null context,
                // makes it throw, which lands in the catch and returns false.
                return true;
            } catch (Exception e) {
                Logger.d("PackageUtils", "isPackageInstalled()| error happened", e);
            }
        }

        return false;
    }
}
