package com.iflytek.libdynamicpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Final, so it cannot be subclassed.
 */
public final class PermissionUtils {

    /** Whether this app currently holds the runtime permission. */
    public static boolean hasPermission(Context context, String permission) {
        return context != null && permission != null
                && context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
