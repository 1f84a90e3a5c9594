/*
 * Update-now button of the update prompt. With storage write permission it replaces the prompt
 * with a download progress dialog and starts the download; without it, it shows the permission
 * explanation dialog and starts nothing. Only the permitted branch sets the activity's
 * downloadProgressView and updateDialog, which UpdateListener and DownloadCancelListener then use.
 */
package com.iflytek.printer.main.view;

import android.Manifest;
import android.content.DialogInterface;

import com.iflytek.common.display.PermissionUtil;
import com.iflytek.libdynamicpermission.external.PermissionDialogHelper;
import com.iflytek.printer.R;
import com.iflytek.printer.depend.dialog.DialogHelper;
import com.iflytek.printer.update.DownloadProgressView;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
    private static final int REQUEST_CODE_REQUEST_APP_UPDATE_STORAGE_PERMISSION = 1111;

    final UpdateListener updateListener;

    UpdateConfirmListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PermissionUtil.hasPermission(updateListener.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            dialog.dismiss();
            // The progress view must exist before the dialog, which embeds its view, and before
            // downloadLatest, whose progress callbacks check it for null.
            updateListener.activity.downloadProgressView = new DownloadProgressView(updateListener.activity);
            updateListener.activity.updateDialog = DialogHelper.createCustomViewDialog(updateListener.activity,
                    updateListener.activity.getResources().getString(R.string.loading_new_version),
                    updateListener.activity.downloadProgressView.getView(), null,
                    null, updateListener.activity.getResources().getString(R.string.cancel_download), new DownloadCancelListener(this), false);
            updateListener.activity.updateDialog.show();
            updateListener.activity.updateManager.downloadLatest();
        } else {
            // Request code 1111 identifies this permission request when the result reaches the
            // activity.
            PermissionDialogHelper.showPermissionDialog(updateListener.activity, updateListener.activity.getResources().getString(R.string.camera_search_permissions_title),
                    updateListener.activity.getResources().getString(R.string.update_permissions_content), updateListener.activity.getResources().getString(R.string.i_know),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_REQUEST_APP_UPDATE_STORAGE_PERMISSION);
        }
    }
}
