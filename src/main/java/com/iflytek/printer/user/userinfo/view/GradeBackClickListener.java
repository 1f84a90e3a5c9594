/*
 * Closes the grade editor when its back control is tapped, by finishing ModifyGradeActivity.
 */
package com.iflytek.printer.user.userinfo.view;

import android.view.View;

class GradeBackClickListener implements View.OnClickListener {

    final ModifyGradeActivity activity;

    GradeBackClickListener(ModifyGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
