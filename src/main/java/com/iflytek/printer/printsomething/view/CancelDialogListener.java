/*
 * Click listener that dismisses the AlertDialog it was built with, whichever view was clicked; the
 * activity reference is only kept alongside.
 */
package com.iflytek.printer.printsomething.view;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final PrintPreviewActivity activity;
    final AlertDialog dialog;

    CancelDialogListener(PrintPreviewActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
