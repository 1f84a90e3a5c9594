/*
 * Closes the delete-account screen when its back control is clicked, by finishing the held
 * activity.
 */
package com.iflytek.printer.user.setting.view;

import android.view.View;

class DeleteAccountBackListener implements View.OnClickListener {

    final DeleteAccountActivity activity;


    DeleteAccountBackListener(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
