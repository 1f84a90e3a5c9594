/*
 * Static helpers around the runtime-permission APIs. Below Android M, every permission counts as
 * granted and no rationale is needed. Exceptions from a check are swallowed and printed only when
 * debug logging is on.
 */
package com.iflytek.libdynamicpermission.external;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.common.util.log.LogUtils;

import java.util.ArrayList;

public class PermissionChecker {

    /**
     * Returns false for an empty or null name; on M and above the activity must be non-null.
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                TextUtils.isEmpty(permission)) {
            return false;
        }

        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Returns null below M or for a null or empty input, but an empty array when every name is
     * granted. Example: [CAMERA, RECORD_AUDIO] with only CAMERA granted yields [RECORD_AUDIO].
     */
    public static String[] getUngrantedPermissions(Context context, String[] permissions) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                permissions == null || permissions.length <= 0) {
            return null;
        }

        ArrayList<String> ungrantedList = new ArrayList<String>();
        for(String pm: permissions) {
            if(!isGranted(context, pm)) {
                ungrantedList.add(pm);
            }
        }

        return ungrantedList.toArray(new String[ungrantedList.size()]);
    }

    public static boolean isGranted(Context context, String permission) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        boolean isGranted = true;
        try {
            isGranted = context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED ? false : true;
        } catch(Exception e) {
            if(LogUtils.isDebugLogging()) {
                e.printStackTrace();
            }
            // 检查失败时按已授权处理
            isGranted = true;
        }
        return isGranted;
    }

    /**
     * Returns the raw checkSelfPermission value. It also returns 0, which is PERMISSION_GRANTED,
     * below M and when the check throws, so a failed check reads as granted.
     */
    public static int getPermissionResult(Context context, String permission) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 0;
        }

        int permissionResult = 0;
        try{
            permissionResult = context.checkSelfPermission(permission);
        } catch(Exception e) {
            if(LogUtils.isDebugLogging()) {
                e.printStackTrace();
            }
        }

        return permissionResult;
    }
}
