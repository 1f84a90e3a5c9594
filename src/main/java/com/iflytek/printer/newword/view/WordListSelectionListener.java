/*
 * Reacts to a single word's checkbox. On a user press it shows the checked count in the title and
 * ticks select-all only when every item is checked; on any change it enables delete only while at
 * least one word is checked.
 */
package com.iflytek.printer.newword.view;

import android.widget.CompoundButton;

import com.iflytek.printer.R;
import com.iflytek.printer.newword.wordlist.OnItemCheckListener;

class WordListSelectionListener implements OnItemCheckListener {
  final WordListActivity activity;

  WordListSelectionListener(WordListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckChanged(CompoundButton buttonView, boolean isChecked, int position, int checkedCount) {
    if (buttonView.isPressed()) {
      this.activity.titleText.setText(String.format(this.activity.getResources().getString(R.string.select_some_words), new Object[] { Integer.valueOf(checkedCount) }));
      // For example, 5 of 5 checked ticks select-all, and unchecking one (4 of 5) clears it.
      if (checkedCount == this.activity.adapter.getItemCount()) {
        this.activity.selectCheckBox.setChecked(true);
      } else {
        this.activity.selectCheckBox.setChecked(false);
      }
    }
    // This runs whether or not the box was pressed, so delete follows the count even when the
    // selection changes from code.
    if (checkedCount == 0) {
      this.activity.deleteText.setEnabled(false);
      return;
    }
    this.activity.deleteText.setEnabled(true);
  }
}
