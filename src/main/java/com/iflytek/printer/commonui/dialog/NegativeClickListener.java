/*
 * Handles the negative button: without a delegate it dismisses the dialog, otherwise it calls the
 * delegate with the button and leaves dismissal to that delegate.
 */
package com.iflytek.printer.commonui.dialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

final class NegativeClickListener implements View.OnClickListener {
    final View.OnClickListener delegate;
    final AlertDialog         dialog;
    final TextView            view;

    NegativeClickListener(View.OnClickListener delegate, AlertDialog dialog, TextView view) {
        this.delegate = delegate;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (delegate == null)
            dialog.dismiss();
        else
            delegate.onClick(view);
    }
}
