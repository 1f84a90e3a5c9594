package com.iflytek.printer.newword.view;

import android.view.View;

class WordListEnterEditClickListener implements View.OnClickListener {
  final WordListActivity activity;

  WordListEnterEditClickListener(WordListActivity paramWordListActivity) {
    this.activity = paramWordListActivity;
  }

  @Override
  public void onClick(View paramView) {
    // Passes true, while the edit toggle passes false to the same method.
    this.activity.enterManageMode(true);
  }
}
