/*
 * Pairs a permission name, wrapped in a PermissionItem, with whether the denial is permanent;
 * PermissionManager builds one for each denied name.
 */
package com.iflytek.libdynamicpermission.external;

import com.iflytek.libdynamicpermission.model.PermissionItem;

public final class PermissionState {

    private final PermissionItem item;
    private final boolean permanentlyDenied;

    public PermissionState(PermissionItem item, boolean permanentlyDenied) {
        this.item = item;
        this.permanentlyDenied = permanentlyDenied;
    }

    public static PermissionState createState(String permission, boolean permanentlyDenied) {
        return new PermissionState(new PermissionItem(permission), permanentlyDenied);
    }
}
