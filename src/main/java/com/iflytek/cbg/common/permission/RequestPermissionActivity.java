/*
 * Runs a one-shot runtime permission request. The permission list and a long request code arrive
 * in the launching Intent, and only permissions not yet granted are asked for. Once the system
 * answers, or at once if nothing is missing, the state of every requested permission is wrapped in
 * a PermissionResultEvent and posted through InstanceCache. onCreate drives the flow and
 * onRequestPermissionsResult ends it; if neither has posted, onDestroy posts the result, so the
 * caller still hears back when the screen is closed early. Below Android 6.0 the activity finishes
 * at once without posting anything.
 */
package com.iflytek.cbg.common.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.cbg.common.cache.InstanceCache;
import com.iflytek.cbg.common.permission.check.PermissionChecker;
import com.iflytek.cbg.common.permission.model.PermissionResult;
import com.iflytek.cbg.common.permission.model.PermissionResultEvent;
import com.iflytek.cbg.common.permission.model.PermissionStatus;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.cbg.common.util.LogUtils;
import com.iflytek.cbg.common.util.VersionUtil;

import java.util.ArrayList;

public class RequestPermissionActivity extends Activity {

    /**
     * The caller's correlation id, copied into the posted event; 0, the default when the extra is
     * absent, means no event is posted.
     */
    private long requestCode;
    private ArrayList<String> requestedPermissions;

    //标记是否已经回调处理了
    private volatile boolean resultNotified = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.debug("RequestPermissionActivity", "onCreate | threadId = " + Thread.currentThread().getId());
        if (!VersionUtil.isAtLeastMarshmallow()) {
            //6.0以下的直接结束
            finish();
            return;
        }
        // 检查参数
        if (!parseIntent(getIntent())) {
            finish();
            return;
        }
        requestMissingPermissions();
    }

    private boolean parseIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        requestedPermissions = intent.getStringArrayListExtra("extra_permissions");
        requestCode = intent.getLongExtra("extra_permission_request_code", 0L);

        // A null or empty list fails parsing, so onCreate finishes and the later notifyResult from
        // onDestroy returns early without posting.
        return !ListUtils2.isEmpty(requestedPermissions);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtils.debug("RequestPermissionActivity", "onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        LogUtils.debug("RequestPermissionActivity", "onResume");
        super.onResume();
    }

    // 检查还未申请的权限，向用户申请
    private void requestMissingPermissions() {
        // Only ungranted permissions go to the system dialog, but the posted result still covers
        // every requested permission.
        ArrayList<String> missingPermissions = new ArrayList<>();
        for (String action : requestedPermissions) {
            // 0 表示已授予
            if (PermissionChecker.getGrantResult(this, action) != 0) {
                missingPermissions.add(action);
            }
        }
        if (ListUtils2.isEmpty(missingPermissions)) {
            //已拥有需请求的所有权限
            notifyResult();
            finish();
            return;
        }
        if (VersionUtil.isAtLeastMarshmallow()) {
            // 101 is the code onRequestPermissionsResult matches; the caller's long code cannot be
            // passed here because requestPermissions takes an int.
            requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 101);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.debug("RequestPermissionActivity", "onRequestPermissionsResult ");
        if (requestCode == 101) {
            //权限申请完毕,返回结果
            notifyResult();
            finish();
        }
    }

    private void notifyResult() {
        if (ListUtils2.isEmpty(requestedPermissions)) {
            return;
        }
        // Set before the event is built, so onDestroy, which follows each finish() here, does not
        // post a second event.
        this.resultNotified = true;
        LogUtils.debug("RequestPermissionActivity", "notifyResult");
        ArrayList<PermissionResult> results = new ArrayList<>();
        for (String action : requestedPermissions) {
            // Status is read again after the dialog rather than taken from grantResults, so
            // permissions granted earlier are reported too.
            PermissionStatus status = PermissionChecker.checkState(this, action);
            PermissionResult result = new PermissionResult();
            result.setAction(action);
            result.setStatus(status);
            results.add(result);
        }
        if (requestCode != 0) {
            PermissionResultEvent event = new PermissionResultEvent(requestCode, results);
            InstanceCache.getInstance(-1).post(event);
        }
    }

    @Override
    protected void onDestroy() {
        LogUtils.debug("RequestPermissionActivity", "onDestroy | threadId = " + Thread.currentThread().getId());
        if (!resultNotified) {
            //假如还没回调处理 则主动进行一次回调
            notifyResult();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.debug("RequestPermissionActivity", "onStop");
    }
}
