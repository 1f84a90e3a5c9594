/*
 * Transparent activity that requests the permissions passed in the "key_permissions" extra and
 * then closes itself. onCreate reads the list, onResume makes the one request, and the activity
 * finishes once the result arrives, when it stops, in split-screen on a second resume, or when the
 * list is empty.
 */
package com.iflytek.printer.depend.permission;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.iflytek.common.util.log.DebugLog;

public class PermissionActivity extends Activity {

    /**
     * Null when the intent has no extras or no "key_permissions" array.
     */
    private String[] requestedPermissions;
    /**
     * onResume runs again after the system dialog closes, so this flag keeps the request from
     * being sent twice.
     */
    private boolean permissionRequested = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            requestedPermissions = bundle.getStringArray("key_permissions");
        }
        if (DebugLog.isDebug()) {
            DebugLog.w("RequestPermissionActivity", "onCreate");
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (DebugLog.isDebug()) {
            DebugLog.w("RequestPermissionActivity", "onStop");
        }
        // Any time the activity leaves the foreground it ends rather than waiting to resume.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (DebugLog.isDebug()) {
            DebugLog.w("RequestPermissionActivity", "onResume");
        }

        if (null != requestedPermissions && requestedPermissions.length > 0) {
            if (!permissionRequested) {
                permissionRequested = true;
                // The request code must equal the case label in onRequestPermissionsResult or the
                // result goes to the default branch.
                requestPermissions(requestedPermissions, 0x65);
            } else {
                //分屏模式下直接finish。
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        && super.isInMultiWindowMode()) {
                    finish();
                }
            }
        } else {
            // Nothing to request, so close at once.
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Android passes empty arrays when the request is interrupted. That case finishes too.
        if (null != permissions &&
                permissions.length != 0
                && null != grantResults
                && grantResults.length != 0) {
            switch (requestCode) {
                // The branch is chosen by the first permission in the array only, and after the
                // branches the activity finishes whatever the grant results are.
                case 0x65:
                    // 授权结果只读取，不做进一步处理
                    if (permissions[0].equals(Manifest.permission.RECORD_AUDIO)) {
                        int result = grantResults[0];
                    } else if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        int result = grantResults[0];
                    } else if (permissions[0].equals(Manifest.permission.READ_CONTACTS)) {
                        int result = grantResults[0];
                        if (grantResults.length == 2 && permissions[1].equals(Manifest.permission.READ_PHONE_STATE)) {
                            int phoneResult = grantResults[0];
                        }
                    } else if (permissions[0].equals(Manifest.permission.READ_PHONE_STATE)) {
                        int result = grantResults[0];
                    } else if (permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        int result = grantResults[0];
                    }
                    finish();
                    break;
                default:
                    // Other request codes go to the superclass and do not finish the activity.
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;

            }
        } else {
            finish();
        }
    }


}
