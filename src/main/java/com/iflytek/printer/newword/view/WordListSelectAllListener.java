package com.iflytek.printer.newword.view;

import android.widget.CompoundButton;

import com.iflytek.printer.R;

class WordListSelectAllListener implements CompoundButton.OnCheckedChangeListener {
  final WordListActivity activity;

  WordListSelectAllListener(WordListActivity paramWordListActivity) {
    this.activity = paramWordListActivity;
  }

  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
    // Reacts only to user presses, not to setChecked calls made by the selection listener.
    if (paramCompoundButton.isPressed()) {
      this.activity.adapter.selectAll(paramBoolean);
      int count = 0;
      // The count is every loaded word when checked, otherwise zero.
      if (paramBoolean)
        count = this.activity.presenter.getWordList().size();
      this.activity.titleText.setText(String.format(this.activity.getResources().getString(R.string.select_some_words), new Object[] { Integer.valueOf(count) }));
    }
  }
}
