/*
 * Asks for confirmation before deleting selected words. It builds a two-button dialog from string
 * resources and a DeleteConfirmClickListener, and stores the dialog on the list screen so that
 * listener can find and dismiss it.
 */
package com.iflytek.printer.newword.view;

import android.view.View;

import com.iflytek.printer.R;
import com.iflytek.printer.commonui.dialog.TwoButtonDialogs;

class WordListDeleteClickListener implements View.OnClickListener {
  final WordListActivity activity;

  WordListDeleteClickListener(WordListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    String str = this.activity.getResources().getString(R.string.delete_new_word);
    String tips = this.activity.getResources().getString(R.string.confirm_delete_tips);
    this.activity.dialog = TwoButtonDialogs.create(this.activity, str, tips, null, new DeleteConfirmClickListener(this), null, null);
    // If create returns null, nothing is shown and no delete can follow.
    if (this.activity.dialog != null)
      this.activity.dialog.show();
  }
}
