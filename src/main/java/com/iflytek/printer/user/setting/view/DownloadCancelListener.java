/*
 * Cancel-download button. It reaches the settings activity through the confirm and update
 * listeners, closes the download dialog and stops the download in the checker.
 */
package com.iflytek.printer.user.setting.view;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener {

    final UpdateConfirmListener confirmListener;


    DownloadCancelListener(UpdateConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        confirmListener.listener.activity.downloadDialog.dismiss();
        confirmListener.listener.activity.updateChecker.cancelDownload();
    }
}
