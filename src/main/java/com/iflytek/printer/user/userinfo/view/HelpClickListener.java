/*
 * Click handler that has the owning UserInfoFragment open the help screen through openHelp.
 */
package com.iflytek.printer.user.userinfo.view;

import android.view.View;

class HelpClickListener implements View.OnClickListener {

    final UserInfoFragment fragment;

    HelpClickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openHelp();
    }

}
