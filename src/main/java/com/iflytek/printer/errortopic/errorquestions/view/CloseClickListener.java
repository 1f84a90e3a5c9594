/*
 * Closes the filter screen on click without applying the tags or setting a result, unlike the
 * confirm listener.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
  final ErrorQuestionBookFilterActivity activity;

  CloseClickListener(ErrorQuestionBookFilterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
