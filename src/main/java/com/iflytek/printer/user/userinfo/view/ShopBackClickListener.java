/*
 * Closes the shop screen when its back control is tapped, by finishing UserShopActivity.
 */
package com.iflytek.printer.user.userinfo.view;

import android.view.View;

class ShopBackClickListener implements View.OnClickListener {

    final UserShopActivity activity;

    ShopBackClickListener(UserShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
