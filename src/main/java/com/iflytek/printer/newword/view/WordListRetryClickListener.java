/*
 * Click handler that calls printWords on the word list screen; the clicked view is ignored.
 */
package com.iflytek.printer.newword.view;

import android.view.View;

class WordListRetryClickListener implements View.OnClickListener {
  final WordListActivity activity;

  WordListRetryClickListener(WordListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.printWords();
  }
}
