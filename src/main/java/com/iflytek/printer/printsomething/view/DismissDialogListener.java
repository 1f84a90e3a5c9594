/*
 * Click listener that dismisses the AlertDialog given to its constructor, whichever view was
 * clicked; the activity reference is only stored beside it.
 */
package com.iflytek.printer.printsomething.view;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final PrintPreviewActivity activity;
    final AlertDialog dialog;

    DismissDialogListener(PrintPreviewActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
