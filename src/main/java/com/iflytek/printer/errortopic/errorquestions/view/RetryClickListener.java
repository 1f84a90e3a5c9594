/*
 * On click asks the fragment's presenter to refresh; the presenter exists only after the
 * fragment's lazyLoad has run.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
  final ErrorQuestionBookFragment fragment;

  RetryClickListener(ErrorQuestionBookFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.presenter.refresh();
  }
}
