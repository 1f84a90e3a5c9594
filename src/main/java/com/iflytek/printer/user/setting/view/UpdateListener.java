/*
 * Receives version-check and download callbacks for the settings screen. A check result either
 * toasts that there is no update or shows the update dialog, whose buttons lead to
 * UpdateConfirmListener or UpdateDismissListener. Download progress drives the progress view. At
 * 100 percent the download dialog closes and the installer is launched with the checker's APK
 * path.
 */
package com.iflytek.printer.user.setting.view;

import android.content.DialogInterface;

import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.libversionupdate.UpdateInfo;
import com.iflytek.printer.R;
import com.iflytek.printer.depend.dialog.DialogHelper;
import com.iflytek.printer.update.VersionChecker;

class UpdateListener implements com.iflytek.libversionupdate.UpdateCallback {

    final SettingActivity activity;


    UpdateListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateAvailable(UpdateInfo info) {
        // The log message is built only when logging is enabled.
        boolean enabled = LogUtils.isEnabled();
        if (enabled) {
            LogUtils.d("update", "onFetchUpdateInfo, info = " + info);
        }
        // In this callback a null info means no newer version, reported by a toast.
        if (info == null) {
            String message = activity.getResources().getString(R.string.no_update);
            ToastUtil2.show(activity, message, false);
            return;
        }
        // The dialog is built once and reused, so its message keeps the file name from the first
        // result.
        if (activity.updateDialog == null) {
            String title = activity.getResources().getString(
                    R.string.new_version_coming_title);
            String message = info.fileName;
            String positiveText = activity.getResources().getString(
                    R.string.update_now);
            String negativeText = activity.getResources().getString(
                    R.string.not_update);
            DialogInterface.OnClickListener listener = new UpdateConfirmListener(this);
            DialogInterface.OnClickListener cancelListener = new UpdateDismissListener(this);
            activity.updateDialog = DialogHelper.createCancelableTwoButtonDialog(
                    activity,
                    title,
                    message,
                    positiveText,
                    listener,
                    negativeText,
                    cancelListener,
                    false);
        }
        activity.updateDialog.show();
    }

    @Override
    public void onUpdateProgress(int percent, long total, UpdateInfo info) {
        boolean enabled = LogUtils.isEnabled();
        if (enabled) {
            LogUtils.d("update", "onUpdateDownLoading, info = " + info + ", percent = " + percent);
        }
        // downloadView is null before a download starts and after onDestroy, so progress is then
        // only logged.
        if (activity.downloadView != null) {
            activity.downloadView.setIndeterminate(false);
            // Max is set to the total size, so the bar's progress is set on that same scale.
            activity.downloadView.setMax((int) total);
            long value = (percent * total) / 99;
            activity.downloadView.setProgress((int) value);
        }
        // Only a value of exactly 100 triggers the install; other values only move the bar.
        if (percent == 100) {
            if (activity.downloadDialog != null &&
                    activity.downloadDialog.isShowing()) {
                activity.downloadDialog.dismiss();
            }
            activity.updateChecker.launchInstaller(activity,
                    VersionChecker.apkPath);
        }
    }
}
