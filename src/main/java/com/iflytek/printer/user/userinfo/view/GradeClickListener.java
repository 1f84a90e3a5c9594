/*
 * Opens the grade editor from the user info screen by starting ModifyGradeActivity with an
 * explicit intent carrying no extras.
 */
package com.iflytek.printer.user.userinfo.view;

import android.content.Intent;
import android.view.View;

class GradeClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    GradeClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ModifyGradeActivity.class);
        activity.startActivity(intent);
    }

}
