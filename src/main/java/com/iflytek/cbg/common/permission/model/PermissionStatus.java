package com.iflytek.cbg.common.permission.model;

/*
 * 权限授予状态
 */
public enum PermissionStatus {

    /**
     * These values come from PermissionChecker.checkState for each requested permission.
     */
    granted,              // 授予
    denied,               //拒绝
    unrationale;          //不再提醒
}
