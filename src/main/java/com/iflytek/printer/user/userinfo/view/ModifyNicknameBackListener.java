/*
 * Click handler for a back control that finishes the ModifyNicknameActivity it was built with,
 * with no other checks or saving.
 */
package com.iflytek.printer.user.userinfo.view;

import android.view.View;

class ModifyNicknameBackListener implements View.OnClickListener {

    final ModifyNicknameActivity activity;

    ModifyNicknameBackListener(ModifyNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
