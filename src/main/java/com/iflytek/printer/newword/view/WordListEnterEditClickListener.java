/*
 * Click handler that puts the word list into manage mode by calling enterManageMode(true).
 */
package com.iflytek.printer.newword.view;

import android.view.View;

class WordListEnterEditClickListener implements View.OnClickListener {
  final WordListActivity activity;

  WordListEnterEditClickListener(WordListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.enterManageMode(true);
  }
}
