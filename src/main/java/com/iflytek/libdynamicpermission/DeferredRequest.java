/*
 * One-shot callback handed to a rationale listener: the first onProceed tells PermissionManager to
 * dispatch the system request, and any later calls do nothing.
 */
package com.iflytek.libdynamicpermission;

import com.iflytek.libdynamicpermission.callback.PermissionCallback;

final class DeferredRequest implements PermissionCallback {

    private final PermissionManager manager;
    private boolean called = false;

    DeferredRequest(PermissionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onProceed() {
        if (!called) {
            manager.dispatchRequest();
            called = true;
        }
    }
}
