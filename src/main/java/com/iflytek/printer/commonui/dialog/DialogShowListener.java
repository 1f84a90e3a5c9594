/*
 * Sets the dialog window's width to the px_804 dimension, in pixels, each time the dialog is
 * shown, keeping all other window attributes.
 */
package com.iflytek.printer.commonui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.iflytek.printer.R;

final class DialogShowListener implements DialogInterface.OnShowListener {
    final AlertDialog dialog;
    final Context     context;

    DialogShowListener(AlertDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onShow(DialogInterface shownDialog) {
        // Uses the stored dialog rather than the callback argument; TwoButtonDialogs registers it
        // on that same dialog.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = context.getResources().getDimensionPixelSize(R.dimen.px_804);
        dialog.getWindow().setAttributes(params);
    }
}
