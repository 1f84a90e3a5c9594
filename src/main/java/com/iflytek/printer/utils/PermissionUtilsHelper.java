/*
 * Checks runtime permissions through PermissionUtils. It records in RequestCounter, keyed by the
 * lower-cased permission name, whether each permission has been checked before.
 */
package com.iflytek.printer.utils;

import android.content.Context;

import com.iflytek.libdynamicpermission.PermissionUtils;
import com.iflytek.printer.depend.storage.RequestCounter;

public class PermissionUtilsHelper {

    public static boolean checkPhonePermission(Context context) {
        // Passing true means this always returns the live grant state.
        return checkPermission(context, "android.permission.READ_PHONE_STATE", true);
    }

    // Only the first request per permission is counted; later calls return the given default when granted.
    public static boolean checkPermission(Context context,
                                          final String permission,
                                          boolean hasPermissions) {
        String permissionKey = permission.toLowerCase();
        int tmpCounter = RequestCounter.getCount(permissionKey, 0);
        // On later checks, false for hasPermissions forces false without querying, e.g. a stored
        // count of 1 with false returns false.
        if (tmpCounter > 0) {
            return hasPermissions && PermissionUtils.hasPermission(context, permission);
        }
        // The first check stores 1 and returns the live grant state regardless of hasPermissions.
        tmpCounter++;
        RequestCounter.setCount(permissionKey, tmpCounter);
        return PermissionUtils.hasPermission(context, permission);
    }
}
