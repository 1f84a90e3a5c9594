/*
 * Single-method callback that a rationale listener calls to let the pending permission request go
 * ahead.
 */
package com.iflytek.libdynamicpermission.callback;

public interface PermissionCallback {

    void onProceed();
}
