/*
 * Click handler that has the owning UserInfoFragment open the shop link through openShop.
 */
package com.iflytek.printer.user.userinfo.view;

import android.view.View;

class ShopEntryClickListener implements View.OnClickListener {

    final UserInfoFragment fragment;

    ShopEntryClickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openShop();
    }

}
