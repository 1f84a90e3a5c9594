/*
 * Back-button handler that finishes the word list screen.
 */
package com.iflytek.printer.newword.view;

import android.view.View;

class WordListBackClickListener implements View.OnClickListener {
  final WordListActivity activity;

  WordListBackClickListener(WordListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.finish();
  }
}
