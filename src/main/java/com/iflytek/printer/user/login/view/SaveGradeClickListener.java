/*
 * Handles the save button on the grade screen: it submits the grade chosen through the tag
 * listeners, or prompts the user when none is chosen yet.
 */
package com.iflytek.printer.user.login.view;

import android.view.View;

import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.printer.R;

class SaveGradeClickListener implements View.OnClickListener {

    final SetUserGradeActivity activity;


    SaveGradeClickListener(SetUserGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // selectedGrade stays null until one of the three grade tag listeners has run.
        if (activity.selectedGrade == null) {
            String prompt = SaveGradeClickListener.this.activity.getResources().getString(
                    R.string.please_set_grade_toast);
            ToastUtil2.show(SaveGradeClickListener.this.activity, prompt, false);
        } else {
            // Sends the grade code and the phase code of the stored GradeInfo to the presenter.
            SaveGradeClickListener.this.activity.presenter.modifyPassword(
                    activity.selectedGrade.mGradecode,
                    activity.selectedGrade.mPhasecode);
        }
    }
}
