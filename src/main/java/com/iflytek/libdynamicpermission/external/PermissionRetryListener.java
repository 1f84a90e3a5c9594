/*
 * Dismiss listener that asks again for a fixed set of permissions with a fixed request code each
 * time its dialog closes.
 */
package com.iflytek.libdynamicpermission.external;

import android.app.Activity;
import android.content.DialogInterface;

final class PermissionRetryListener implements DialogInterface.OnDismissListener {

    final Activity activity;
    final String[] permissions;
    final int requestCode;

    PermissionRetryListener(Activity activity, String[] permissions, int requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // The answer arrives in that activity's own onRequestPermissionsResult.
        activity.requestPermissions(permissions, requestCode);
    }
}
