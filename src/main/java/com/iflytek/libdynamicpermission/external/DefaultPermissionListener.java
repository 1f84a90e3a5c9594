/*
 * Fallback PermissionListener that skips any rationale UI by proceeding at once and discards the
 * delivered result.
 */
package com.iflytek.libdynamicpermission.external;

import com.iflytek.libdynamicpermission.callback.PermissionCallback;
import com.iflytek.libdynamicpermission.callback.PermissionListener;
import com.iflytek.libdynamicpermission.model.PermissionItem;

import java.util.List;

public class DefaultPermissionListener implements PermissionListener {

    public DefaultPermissionListener() {
    }

    @Override
    public void showRationale(List<PermissionItem> permissions, PermissionCallback callback) {
        // Calling through immediately makes PermissionManager issue the system request without
        // waiting for user input.
        callback.onProceed();
    }

    @Override
    public void deliverResult(PermissionRequest request) {
    }
}
