/*
 * Click listener that dismisses the dialog it was built with; onClick does not use the stored
 * activity.
 */
package com.iflytek.printer.discovery.editor;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

    final BaseEditActivity activity;
    final AlertDialog dialog;

    DialogDismissClickListener(BaseEditActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
