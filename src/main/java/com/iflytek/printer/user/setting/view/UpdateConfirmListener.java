/*
 * Handles the update-now button. With storage write permission, it swaps the update dialog for a
 * download dialog holding a progress view and starts the download. Without permission, it shows a
 * permission dialog and leaves the update dialog open.
 */
package com.iflytek.printer.user.setting.view;

import android.content.DialogInterface;
import android.view.View;

import com.iflytek.common.display.PermissionUtil;
import com.iflytek.libdynamicpermission.external.PermissionDialogHelper;
import com.iflytek.printer.R;
import com.iflytek.printer.depend.dialog.DialogHelper;
import com.iflytek.printer.update.DownloadProgressView;

class UpdateConfirmListener implements DialogInterface.OnClickListener {

    final UpdateListener listener;


    UpdateConfirmListener(UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingActivity activity = listener.activity;
        // Checked on every press, so granting permission later lets a second tap proceed.
        boolean hasPermission = PermissionUtil.hasPermission(
                activity,
                "android.permission.WRITE_EXTERNAL_STORAGE");
        if (hasPermission) {
            dialog.dismiss();
            // Stored on the activity before the download starts, so progress callbacks can find
            // it.
            activity.downloadView = new DownloadProgressView(activity);
            String title = activity.getResources().getString(
                    R.string.loading_new_version);
            View customView = activity.downloadView.getView();
            String negativeText = activity.getResources().getString(
                    R.string.cancel_download);
            DialogInterface.OnClickListener negativeListener = new DownloadCancelListener(this);
            // Only a cancel-download button is given, wired to DownloadCancelListener.
            activity.downloadDialog = DialogHelper.createCustomViewDialog(
                    activity,
                    title,
                    customView,
                    null,
                    null,
                    negativeText,
                    negativeListener,
                    false);
            activity.downloadDialog.show();
            // The download is started only after its dialog is showing.
            activity.updateChecker.downloadLatest();
            // Returns so the permission dialog below is not shown as well.
            return;
        }
        String title = activity.getResources().getString(
                R.string.camera_search_permissions_title);
        String message = activity.getResources().getString(
                R.string.update_permissions_content);
        String positiveText = activity.getResources().getString(R.string.i_know);
        // Requests the same permission that was checked above.
        PermissionDialogHelper.showPermissionDialog(
                activity,
                title,
                message,
                positiveText,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                1111);
    }
}
