package com.iflytek.printer.newword.view;

import android.widget.CompoundButton;

import com.iflytek.printer.R;
import com.iflytek.printer.newword.wordlist.OnItemCheckListener;

class WordListSelectionListener implements OnItemCheckListener {
  final WordListActivity activity;

  WordListSelectionListener(WordListActivity paramWordListActivity) {
    this.activity = paramWordListActivity;
  }

  @Override
  public void onCheckChanged(CompoundButton paramCompoundButton, boolean paramBoolean, int paramInt1, int paramInt2) {
    // The title and the select-all box change only on a user press, not when the check is set by
    // code.
    if (paramCompoundButton.isPressed()) {
      this.activity.titleText.setText(String.format(this.activity.getResources().getString(R.string.select_some_words), new Object[] { Integer.valueOf(paramInt2) }));
      // The select-all box is ticked only when every item is checked, so 3 of 3 ticks it and 2 of
      // 3 clears it.
      if (paramInt2 == this.activity.adapter.getItemCount()) {
        this.activity.selectCheckBox.setChecked(true);
      } else {
        this.activity.selectCheckBox.setChecked(false);
      }
    }
    // Delete stays enabled only while at least one word is selected.
    if (paramInt2 == 0) {
      this.activity.deleteText.setEnabled(false);
      return;
    }
    this.activity.deleteText.setEnabled(true);
  }
}
