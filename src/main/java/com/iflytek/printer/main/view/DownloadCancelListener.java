/*
 * Cancel button of the download progress dialog; it reaches MainActivity through the listener
 * chain, closes the progress dialog and stops the download in the version checker.
 */
package com.iflytek.printer.main.view;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener {
    final UpdateConfirmListener confirmListener;

    DownloadCancelListener(UpdateConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        confirmListener.updateListener.activity.updateDialog.dismiss();
        confirmListener.updateListener.activity.updateManager.cancelDownload();
    }
}
