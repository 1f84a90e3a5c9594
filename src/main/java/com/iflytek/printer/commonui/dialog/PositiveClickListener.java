/*
 * Same routing as NegativeClickListener, for the positive button: no delegate means dismiss, and a
 * delegate receives the button view and must dismiss the dialog itself.
 */
package com.iflytek.printer.commonui.dialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

final class PositiveClickListener implements View.OnClickListener {
    final View.OnClickListener delegate;
    final AlertDialog         dialog;
    final TextView            view;

    PositiveClickListener(View.OnClickListener delegate, AlertDialog dialog, TextView view) {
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
