/*
 * Maps a permission check on a Context either to a PermissionStatus or to the raw PackageManager
 * grant code. Both methods share the same early returns before they ask checkSelfPermission.
 */
package com.iflytek.cbg.common.permission.check;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.iflytek.cbg.common.permission.model.PermissionStatus;
import com.iflytek.cbg.common.util.StringUtil;
import com.iflytek.cbg.common.util.VersionUtil;

/**
 * 权限检查
 */
public class PermissionChecker {
    /**
     * 判断某个权限的状态
     */
    public static PermissionStatus checkState(Context context, String permission) {
        // Below Android 6.0 permissions are granted at install time, so there is nothing to check
        // at runtime.
        if (!VersionUtil.isAtLeastMarshmallow()) {
            return PermissionStatus.granted;
        }

        // A null context or an empty permission name is reported as granted rather than checked.
        if (context == null || StringUtil.isEmpty(permission)) {
            return PermissionStatus.granted;
        }

        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return PermissionStatus.granted;
        }

        // Only an Activity can ask about the rationale: true gives denied and false gives
        // unrationale. Any other context cannot ask, so it reports denied.
        if (context instanceof Activity) {
            // check if shouldShowRequestPermissionRationale to determine unrationale status.
            boolean denied = ((Activity) context).shouldShowRequestPermissionRationale(permission);
            return denied  ? PermissionStatus.denied : PermissionStatus.unrationale;
        } else {
            return PermissionStatus.denied;
        }
    }

    /**
     * 获取具体的权限状态
     */
    public static int getGrantResult(Context context, String permission) {
        if (!VersionUtil.isAtLeastMarshmallow()) {
            return PackageManager.PERMISSION_GRANTED;
        }

        if (context == null || StringUtil.isEmpty(permission)) {
            return PackageManager.PERMISSION_GRANTED;
        }

        return context.checkSelfPermission(permission);
    }
}
