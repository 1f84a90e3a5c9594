/*
 * Click handler set on the mileage settings row; its onClick does nothing.
 */
package com.iflytek.printer.user.userinfo.view;

import android.view.View;

class MileageClickListener implements View.OnClickListener {

    final UserInfoFragment fragment;

    MileageClickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }

}
