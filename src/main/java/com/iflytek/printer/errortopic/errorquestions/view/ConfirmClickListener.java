/*
 * Confirms the filter screen: applies the activity's tag list through its presenter, then sets
 * result code 1 before finishing so the caller receives it.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
  final ErrorQuestionBookFilterActivity activity;

  ConfirmClickListener(ErrorQuestionBookFilterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.presenter.applyFilterGroups(activity.tagList);
    activity.setResult(1);
    activity.finish();
  }
}
