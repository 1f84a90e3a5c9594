/*
 * Forwards process-name and version-name lookups to PackageUtils for the given context.
 */
package com.iflytek.common.util.display;

import android.content.Context;

public class ProcessUtils {

    public static String getProcessName(Context context) {
        return PackageUtils.getProcessName(context);
    }

    public static String getAppVersion(Context context) {
        return PackageUtils.getVersionName(context);
    }
}
