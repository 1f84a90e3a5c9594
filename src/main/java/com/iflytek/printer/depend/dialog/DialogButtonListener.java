/*
 * Turns a view click into a dialog button callback, passing the dialog and the button's which
 * code. It then dismisses the dialog if asked. The callback runs before the dismiss, so it still
 * sees the dialog showing.
 */
package com.iflytek.printer.depend.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

class DialogButtonListener implements View.OnClickListener {
    private DialogInterface.OnClickListener listener;
    private Dialog dialog;
    private int which;
    private boolean dismissOnClick;

    DialogButtonListener(Dialog dialog, DialogInterface.OnClickListener listener, int which,boolean dismissOnClick) {
        this.dialog = dialog;
        this.listener = listener;
        this.which = which;
        this.dismissOnClick = dismissOnClick;
    }

    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(dialog, which);
        }
        if (dialog != null && dismissOnClick) {
            dialog.dismiss();
        }
    }

}
