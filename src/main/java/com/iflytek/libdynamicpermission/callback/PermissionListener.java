package com.iflytek.libdynamicpermission.callback;

import com.iflytek.libdynamicpermission.external.PermissionRequest;
import com.iflytek.libdynamicpermission.model.PermissionItem;

import java.util.List;

/**
 * Gets the rationale prompt and the final result. A request stays stalled until callback.onProceed
 * runs, and deliverResult comes once, after every pending permission reported.
 */
public interface PermissionListener {

    /**
     * 该接口由授权触发，如果需要向用户解释授权内容，请回调PermissionCallback中的onProceed
     * @param permissions 权限列表，内容不能为空
     * @param callback 用户收到权限通知后的相关操作，见{@link PermissionCallback}
     */
    void showRationale(List<PermissionItem> permissions, PermissionCallback callback);

    /**
     * 所有权限处理完成后回调
     * @param request 授权结果
     */
    void deliverResult(PermissionRequest request);
}
