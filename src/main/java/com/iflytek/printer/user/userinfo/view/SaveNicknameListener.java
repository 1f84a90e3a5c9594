/*
 * Sends the nickname input's raw, untrimmed text to the ModifyNicknameActivity's presenter for
 * update when the attached view is clicked.
 */
package com.iflytek.printer.user.userinfo.view;

import android.view.View;

class SaveNicknameListener implements View.OnClickListener {

    final ModifyNicknameActivity activity;

    SaveNicknameListener(ModifyNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.updateNickname(activity.nicknameEdit.getText().toString());
    }
}
