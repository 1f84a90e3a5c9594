/*
 * Confirm button of the logout dialog: closes that dialog if it is open and asks the account
 * presenter to log out, which then navigates to login.
 */
package com.iflytek.printer.user.setting.view;

import android.view.View;

class ConfirmLogoutListener implements View.OnClickListener {

    final LogoutClickListener logoutListener;


    ConfirmLogoutListener(LogoutClickListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    @Override
    public void onClick(View view) {
        // The dialog field is set by LogoutClickListener and is null-checked first.
        if (logoutListener.activity.logoutDialog != null &&
                logoutListener.activity.logoutDialog.isShowing()) {
            logoutListener.activity.logoutDialog.dismiss();
        }
        logoutListener.activity.presenter.logout();
    }
}
