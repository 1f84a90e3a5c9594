/*
 * Closes the grade-setting screen when its back control is clicked, by finishing the activity it
 * holds.
 */
package com.iflytek.printer.user.login.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final SetUserGradeActivity activity;


    BackClickListener(SetUserGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
