package com.iflytek.printer.newword.view;

import android.view.View;

class WordListEditToggleClickListener implements View.OnClickListener {
  final WordListActivity activity;

  WordListEditToggleClickListener(WordListActivity paramWordListActivity) {
    this.activity = paramWordListActivity;
  }

  @Override
  public void onClick(View paramView) {
    // A TRUE tag on the right text enters manage mode; FALSE exits it.
    if (((Boolean)this.activity.rightText.getTag()).booleanValue()) {
      this.activity.enterManageMode(false);
      return;
    }
    this.activity.exitManageMode();
  }
}
