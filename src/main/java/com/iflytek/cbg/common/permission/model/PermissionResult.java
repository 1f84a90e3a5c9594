/*
 * Plain holder pairing one permission name with its PermissionStatus, filled by setters and
 * printed by toString.
 */
package com.iflytek.cbg.common.permission.model;

public class PermissionResult {

    private String action;

    private PermissionStatus status;

    public void setAction(String action) {
        this.action = action;
    }

    public void setStatus(PermissionStatus status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "{action='" + action +
                ", status=" + status +
                '}';
    }
}
