/*
 * Dismisses the held help dialog on click. The dialog is built non-cancelable, so back presses and
 * outside taps do not close it.
 */
package com.iflytek.printer.printerconnect.qrcode.view;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final QRCodeActivity activity;
    final AlertDialog dialog;

    DismissClickListener(QRCodeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
