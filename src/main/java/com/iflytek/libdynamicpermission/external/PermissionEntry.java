/*
 * Wraps one permission name as a PermissionItem so it can be recorded among a request's entries;
 * createEntry builds both objects in one step.
 */
package com.iflytek.libdynamicpermission.external;

import com.iflytek.libdynamicpermission.model.PermissionItem;

public final class PermissionEntry {

    private final PermissionItem item;

    public PermissionEntry(PermissionItem item) {
        this.item = item;
    }

    public static PermissionEntry createEntry(String permission) {
        return new PermissionEntry(new PermissionItem(permission));
    }
}
