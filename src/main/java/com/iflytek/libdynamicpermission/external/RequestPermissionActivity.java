/*
 * Activity that asks for the permissions listed in its intent extras, then reacts to the answer
 * according to the first requested permission: a toast plus a RunConfig denial counter or flag.
 * The request is made once, on the first onResume, with code 101. The result handler then finishes
 * the activity; for an OCR request with both permissions granted, it first opens the OCR screen
 * with the passed position.
 */
package com.iflytek.libdynamicpermission.external;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.libdynamicpermission.R;
import com.iflytek.printer.depend.cache.RunConfig;

public class RequestPermissionActivity extends Activity {
    /**
     * Set before the first request, so the onResume that follows the closing of the system prompt
     * does not ask again.
     */
    private boolean permissionRequested = false;

    private String[] permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are optional; without them permissions stays null and onResume finishes at once.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            permissions = bundle.getStringArray("key_permissions");
            requestForm = bundle.getString("key_request_form");
            abtestOpcode = bundle.getString("reocrd_abtest_opcode");
            ocrFuncPos = bundle.getInt("ocr_func_pos");
        }
        if (LogUtils.isDebugLogging()) {
            LogUtils.debug("RequestPermissionActivity", "onCreate");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (LogUtils.isDebugLogging()) {
            LogUtils.debug("RequestPermissionActivity", "onStop");
        }

        // Finishing on every stop means the activity lives only while it is in front.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (LogUtils.isDebugLogging()) {
            LogUtils.debug("RequestPermissionActivity", "onResume");
        }

        // 请求权限
        if (permissions == null || permissions.length <= 0) {
            finish();
            return;
        }
        // On later resumes, the activity closes itself only in multi-window mode (API 24 and up);
        // otherwise it waits for the result callback.
        if (!permissionRequested) {
            // 请求应用权限
            permissionRequested = true;
            requestPermissions(permissions, 101);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (super.isInMultiWindowMode()) {
                    finish();
                    return;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result, as from a canceled request, finishes with no toast.
        if (permissions == null || permissions.length == 0 || grantResults == null || grantResults.length == 0) {
            finish();
            return;
        }

        // Only code 101 is handled here, and anything else goes to the superclass. The branches
        // test only permissions[0], so the order of the extras decides which counter or flag
        // changes.
        if (requestCode == 101) {
            if (permissions[0].equals(android.Manifest.permission.RECORD_AUDIO)) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //被拒绝
                    // 语音
                    int defeatedTimes = RunConfig.getRecordPermissionDeniedTimes();
                    ToastUtil2.showToast(getApplicationContext(), R.string.request_record_permission_failed_toast_tip, false);
                    // A denial reads the counter and writes it back plus one; for example, 2
                    // becomes 3.
                    RunConfig.setRecordPermissionDeniedTimes(defeatedTimes + 1);
                } else {
                    if (TextUtils.isEmpty(abtestOpcode)) {
                    }
                }
            } else if (permissions[0].equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //被拒绝
                    // 存储
                    int defeatedTimes = RunConfig.getStoragePermissionDeniedTimes();
                    ToastUtil2.showToast(getApplicationContext(),R.string.request_external_storage_permission_failed_toast_tip, false);
                    RunConfig.setStoragePermissionDeniedTimes(defeatedTimes + 1);
                }
            } else if (permissions[0].equals(android.Manifest.permission.READ_CONTACTS)) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //被拒绝
                    // 通讯录
                    int defeatedTimes = RunConfig.getContactsPermissionDeniedTimes();
                    ToastUtil2.showToast(getApplicationContext(),R.string.request_contacts_permission_failed_toast_tip, false);
                    RunConfig.setContactsPermissionDeniedTimes(defeatedTimes + 1);
                }
                // Runs only when exactly two results came back and READ_PHONE_STATE is second.
                // Example: [READ_CONTACTS, READ_PHONE_STATE] with [0, -1] leaves the contacts
                // counter alone and raises the phone counter.
                if (grantResults.length == 2 && permissions[1].equals(android.Manifest.permission.READ_PHONE_STATE)) {
                    if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                        // 电话状态
                        int defeatedTimes = RunConfig.getPhonePermissionDeniedTimes();
                        ToastUtil2.showToast(getApplicationContext(),R.string.request_phone_permission_failed_toast_tip, false);
                        RunConfig.setPhonePermissionDeniedTimes(defeatedTimes + 1);
                    }
                }
            } else if (permissions[0].equals(Manifest.permission.READ_PHONE_STATE)) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //被拒绝
                    // 电话状态
                    int defeatedTimes = RunConfig.getPhonePermissionDeniedTimes();
                    ToastUtil2.showToast(getApplicationContext(),R.string.request_phone_permission_failed_toast_tip,false);
                    RunConfig.setPhonePermissionDeniedTimes(defeatedTimes + 1);
                }
            } else if (permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Location stores a boolean rejection instead of a count, and shows a toast for
                // both outcomes.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //被拒绝
                    //定位
                    RunConfig.setLocationPermissionRejected(true);
                    ToastUtil2.showToast(getApplicationContext(),R.string.request_location_permission_failed_toast_tip,false);
                } else {
                    ToastUtil2.showToast(getApplicationContext(),R.string.request_location_download_word,false);
                }
            }

            //ocr授权页面
            if (TextUtils.equals(requestForm, "form_ocr") && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // Reached only for requestForm "form_ocr" with exactly two results, both granted;
                // the target is opened by class name with ocr_func_pos taken from the extras.
                Intent intent = new Intent();
                intent.setClassName(this, "com.iflytek.inputmethod.ocr.view.OcrContainerActivity");
                intent.putExtra("ocr_func_pos", ocrFuncPos);
                // CLEAR_TOP together with SINGLE_TOP brings an existing instance of the target to
                // the front and delivers the intent through onNewIntent, instead of stacking a new
                // instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            // Every code-101 result ends the activity, whatever the outcome.
            finish();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Starts empty; when extras are present, it is replaced by Bundle.getString, which yields null
     * if the key is absent.
     */
    private String abtestOpcode = "";

    /**
     * Compared through TextUtils.equals, which accepts null.
     */
    private String requestForm;

    /**
     * Passed on to the OCR screen; Bundle.getInt yields 0 when the key is missing.
     */
    private int ocrFuncPos = 0;
}
