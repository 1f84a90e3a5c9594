/*
 * Immutable wrapper for one permission name; toString prefixes the name with a fixed label.
 */
package com.iflytek.libdynamicpermission.model;

public final class PermissionItem {

    private final String name;

    public PermissionItem(String name) {
        this.name = name;
    }


    @Override
    public String toString() {
        return "Permission name: " + name;
    }
}
