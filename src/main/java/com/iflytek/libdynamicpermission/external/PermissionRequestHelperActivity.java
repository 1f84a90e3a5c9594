/*
 * Activity that hosts the system permission prompt for PermissionManager by forwarding its
 * lifecycle to PermissionDispatcher. Creating it or delivering a new intent attaches it, so
 * pending requests can start. The grant results are split into granted and denied lists and
 * forwarded, and destruction resets the manager's flags.
 */
package com.iflytek.libdynamicpermission.external;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;

import com.iflytek.common.util.log.LogUtils;

import java.util.Collection;
import java.util.LinkedList;

public final class PermissionRequestHelperActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PermissionDispatcher.forwardAttach(this);

        // 该界面不接收触摸事件
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if(LogUtils.isDebugLogging()) {
            LogUtils.debug("DynamicPermission", "PermissionRequestHelperActivity: android.os.Process.myPid() = " + android.os.Process.myPid());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if(LogUtils.isDebugLogging()) {
            LogUtils.debug("DynamicPermission", "PermissionRequestHelperActivity: onStop ");
        }

        // Finishing on stop keeps the activity from lingering once it leaves the foreground.
        finish();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        if(LogUtils.isDebugLogging()) {
            LogUtils.debug("DynamicPermission", "PermissionRequestHelperActivity: onDestroy ");
        }

        // Clears the manager's progress flags, so a later instance can issue requests again.
        PermissionDispatcher.forwardReset();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        PermissionDispatcher.forwardAttach(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        Collection<String> granted = new LinkedList<String>();
        Collection<String> denied = new LinkedList<String>();

        // Any result other than PERMISSION_DENIED counts as granted, and requestCode is not
        // checked. Example: [CAMERA, RECORD_AUDIO] with [0, -1] gives granted [CAMERA] and denied
        // [RECORD_AUDIO].
        for (int i = 0; i < permissions.length; i++) {
            String s = permissions[i];
            int result = grantResults[i];
            if (result == PackageManager.PERMISSION_DENIED) {
                denied.add(s);
            } else {
                granted.add(s);
            }
        }

        PermissionDispatcher.forwardResult(granted, denied);
    }
}
