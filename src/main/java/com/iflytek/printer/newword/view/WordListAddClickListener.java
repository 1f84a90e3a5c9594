/*
 * Opens the word info screen with no word extra, for a result with request code 101, the same code
 * the list uses when it opens an existing word.
 */
package com.iflytek.printer.newword.view;

import android.content.Intent;
import android.view.View;

class WordListAddClickListener implements View.OnClickListener {
  final WordListActivity activity;

  WordListAddClickListener(WordListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(this.activity, WordInfoActivity.class);
    this.activity.startActivityForResult(intent, 101);
  }
}
