/*
 * Receives version-check callbacks for MainActivity: an available update opens a two-button
 * prompt, and download progress drives the progress view and, at completion, the installer.
 */
package com.iflytek.printer.main.view;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.libversionupdate.UpdateCallback;
import com.iflytek.libversionupdate.UpdateInfo;
import com.iflytek.printer.R;
import com.iflytek.printer.depend.dialog.DialogHelper;
import com.iflytek.printer.update.VersionChecker;

class UpdateListener implements UpdateCallback {
    final MainActivity activity;

    UpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateAvailable(UpdateInfo info) {
        if (LogUtils.isEnabled()) {
            LogUtils.debug("MainActivity", "onFetchUpdateInfo, info = " + info);
        }
        // A null info shows no prompt, so the check ends without any dialog.
        if (info == null) return;

        DialogHelper.createCancelableTwoButtonDialog(activity,
                activity.getResources().getString(R.string.new_version_coming_title),
                info.fileName,
                activity.getResources().getString(R.string.update_now),
                new UpdateConfirmListener(this),
                activity.getResources().getString(R.string.not_update),
                new RefuseUpdateListener(this), false).show();
    }

    @Override
    public void onUpdateProgress(int progress, long totalSize, UpdateInfo info) {
        if (LogUtils.isEnabled()) {
            LogUtils.debug("MainActivity", "onUpdateDownLoading, info = " + info + ", percent = " + progress);
        }

        // The view is null until the user accepts the update with permission granted, so progress
        // reported before that is not shown.
        if (activity.downloadProgressView != null) {
            activity.downloadProgressView.setIndeterminate(false);
            activity.downloadProgressView.setMax((int) totalSize);
            activity.downloadProgressView.setProgress(
                    (int) ((progress * totalSize) / 99));
        }
        // At 100 the progress dialog is closed if it is still open, and the installer is launched
        // on the APK at VersionChecker.apkPath.
        if (progress == 100) {
            if (activity.updateDialog != null && activity.updateDialog.isShowing()) {
                activity.updateDialog.dismiss();
            }
            activity.updateManager.launchInstaller(activity, VersionChecker.apkPath);
        }
    }
}
