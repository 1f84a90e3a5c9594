/*
 * Toggles the word list's manage mode by the Boolean tag on its right title text: TRUE calls
 * enterManageMode(false) and FALSE calls exitManageMode; a null tag throws on unboxing.
 */
package com.iflytek.printer.newword.view;

import android.view.View;

class WordListEditToggleClickListener implements View.OnClickListener {
  final WordListActivity activity;

  WordListEditToggleClickListener(WordListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (((Boolean)this.activity.rightText.getTag()).booleanValue()) {
      this.activity.enterManageMode(false);
      return;
    }
    this.activity.exitManageMode();
  }
}
