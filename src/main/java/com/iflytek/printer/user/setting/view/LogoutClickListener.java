/*
 * Builds and shows the logout confirmation dialog, and stores it on the activity so the confirm
 * handler can dismiss it.
 */
package com.iflytek.printer.user.setting.view;

import android.view.View;

import com.iflytek.printer.R;
import com.iflytek.printer.commonui.dialog.TwoButtonDialogs;

class LogoutClickListener implements View.OnClickListener {

    final SettingActivity activity;


    LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String title = activity.getResources().getString(R.string.dialog_title_logout);
        String message = activity.getResources().getString(R.string.dialog_content_logout);
        // This is the cancel label; the confirm label on the next line is the one paired with
        // ConfirmLogoutListener.
        String positiveText = activity.getResources().getString(R.string.cancel);
        String negativeText = activity.getResources().getString(R.string.confirm);
        // A fresh dialog replaces the stored one on every tap; the cancel button gets no listener.
        activity.logoutDialog = TwoButtonDialogs.create(
                activity,
                title,
                message,
                negativeText,
                new ConfirmLogoutListener(this),
                positiveText,
                null);
        // The dialog is shown only if creation returned one.
        if (activity.logoutDialog != null) {
            activity.logoutDialog.show();
        }
    }
}
