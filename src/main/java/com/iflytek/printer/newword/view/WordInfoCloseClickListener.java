/*
 * Click handler that calls printWord on the word info screen; the clicked view is not consulted.
 */
package com.iflytek.printer.newword.view;

import android.view.View;

class WordInfoCloseClickListener implements View.OnClickListener {
  final WordInfoActivity activity;

  WordInfoCloseClickListener(WordInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.printWord();
  }
}
