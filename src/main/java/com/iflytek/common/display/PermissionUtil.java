/*
 * Reports whether the running process holds a named permission, checking it against the process's
 * own pid and uid. A null context or permission gives false, and checkPermission runs the same
 * check.
 */
package com.iflytek.common.display;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * 运行时权限检查。
 */
public class PermissionUtil {

    public static boolean hasPermission(Context context, String permission) {
        if (context == null || permission == null) {
            return false;
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkPermission(Context context, String permission) {
        return hasPermission(context, permission);
    }
}
