/*
 * Empties the nickname input of the ModifyNicknameActivity it holds whenever the view it is
 * attached to is clicked.
 */
package com.iflytek.printer.user.userinfo.view;

import android.view.View;

class ClearNicknameListener implements View.OnClickListener {

    final ModifyNicknameActivity activity;

    ClearNicknameListener(ModifyNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nicknameEdit.setText("");
    }
}
