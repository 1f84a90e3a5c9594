package com.iflytek.printer.user.userinfo.view;

import android.view.View;

/**
 * Cancel on the crop screen: leaves without uploading.
 */
class HeadPicCancelClickListener implements View.OnClickListener {
    final ModifyHeadPicActivity activity;

    HeadPicCancelClickListener(ModifyHeadPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
