/*
 * Not-now button of the update dialog: only dismisses it, leaving the activity's updateDialog in
 * place for reuse.
 */
package com.iflytek.printer.user.setting.view;

import android.content.DialogInterface;

class UpdateDismissListener implements DialogInterface.OnClickListener {

    final UpdateListener listener;


    UpdateDismissListener(UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
