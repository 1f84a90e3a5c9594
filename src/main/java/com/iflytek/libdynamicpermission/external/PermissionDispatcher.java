/*
 * Static relay from the helper activity's lifecycle and result callbacks to a single
 * PermissionManager. Each forward does nothing while the manager is null.
 */
package com.iflytek.libdynamicpermission.external;

import android.app.Activity;

import com.iflytek.libdynamicpermission.PermissionManager;

import java.util.Collection;

public final class PermissionDispatcher  {

    private static PermissionManager manager;

    static void forwardAttach(Activity activity) {
        if (manager != null) {
            manager.attachActivity(activity);
        }
    }

    static void forwardReset() {
        if (manager != null) {
            manager.reset();
        }
    }

    /**
     * Granted names are handled before denied ones, so the batch can complete during either call.
     */
    static void forwardResult(Collection<String> granted, Collection<String> denied) {
        if (manager != null) {
            manager.onGranted(granted);
            manager.onDenied(denied);
        }
    }


}
