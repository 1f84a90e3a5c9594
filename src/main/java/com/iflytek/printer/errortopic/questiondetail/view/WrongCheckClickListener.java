/*
 * Handles the wrong button of the check dialog built in QuestionDetailActivity.showCheckDialog: it
 * dismisses that dialog, then calls the presenter's save with false.
 */
package com.iflytek.printer.errortopic.questiondetail.view;

import android.app.AlertDialog;
import android.view.View;

class WrongCheckClickListener implements View.OnClickListener {

    final QuestionDetailActivity activity;
    final AlertDialog dialog;

    WrongCheckClickListener(QuestionDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.presenter.save(false);
    }
}
