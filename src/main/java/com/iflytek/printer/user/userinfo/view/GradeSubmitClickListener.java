/*
 * Sends the selected grade's grade and phase codes to the presenter; selectedGrade must already be
 * set by a tag click.
 */
package com.iflytek.printer.user.userinfo.view;

import android.view.View;

class GradeSubmitClickListener implements View.OnClickListener {

    final ModifyGradeActivity activity;

    GradeSubmitClickListener(ModifyGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.updateGrade(activity.selectedGrade.mGradecode, activity.selectedGrade.mPhasecode);
    }

}
