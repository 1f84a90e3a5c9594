/*
 * Event value carrying a caller's request code and the per-permission results for it; the fields
 * are set only through the two-argument constructor.
 */
package com.iflytek.cbg.common.permission.model;

import java.util.List;

/*
 * 权限请求结果事件
 */
public class PermissionResultEvent {

    private long requestCode;

    //请求结果
    private List<PermissionResult> results;

    public PermissionResultEvent() {
    }

    public PermissionResultEvent(long requestCode, List<PermissionResult> results) {
        this.requestCode = requestCode;
        this.results = results;
    }
}
