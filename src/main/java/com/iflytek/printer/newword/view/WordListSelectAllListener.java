/*
 * Handles the select-all checkbox. On a user press it selects or clears every adapter item and
 * sets the title to the selected count, which is the presenter's full list size or 0.
 */
package com.iflytek.printer.newword.view;

import android.widget.CompoundButton;

import com.iflytek.printer.R;

class WordListSelectAllListener implements CompoundButton.OnCheckedChangeListener {
  final WordListActivity activity;

  WordListSelectAllListener(WordListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // This skips setChecked calls made from code, such as the per-item listener syncing this box.
    if (buttonView.isPressed()) {
      this.activity.adapter.selectAll(isChecked);
      int count = 0;
      if (isChecked)
        count = this.activity.presenter.getWordList().size();
      this.activity.titleText.setText(String.format(this.activity.getResources().getString(R.string.select_some_words), new Object[] { Integer.valueOf(count) }));
    }
  }
}
