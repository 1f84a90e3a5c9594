/*
 * Closes the AlertDialog passed at construction when the view it is attached to is clicked;
 * nothing else changes.
 */
package com.iflytek.printer.discovery.editor.view;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final CommonImageEditActivity activity;
    final AlertDialog dialog;

    DialogDismissClickListener(CommonImageEditActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
