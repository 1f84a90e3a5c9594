/*
 * Reloads the word list by calling the presenter's loadWords(false); the pull-to-refresh listener
 * calls it with true.
 */
package com.iflytek.printer.newword.view;

import android.view.View;

class WordListRefreshClickListener implements View.OnClickListener {
  final WordListActivity activity;

  WordListRefreshClickListener(WordListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.presenter.loadWords(false);
  }
}
