package com.iflytek.printer.newword.view;

import android.view.View;

/**
 * Click handler that calls printWords on the activity, whatever view was clicked.
 */
class WordListRetryClickListener implements View.OnClickListener {
  final WordListActivity activity;

  WordListRetryClickListener(WordListActivity paramWordListActivity) {
    this.activity = paramWordListActivity;
  }

  @Override
  public void onClick(View paramView) {
    this.activity.printWords();
  }
}
