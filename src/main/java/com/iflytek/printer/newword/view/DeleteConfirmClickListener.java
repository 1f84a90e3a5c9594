/*
 * Confirms a word deletion. It closes the list screen's stored confirmation dialog if it is
 * showing, then asks the presenter to delete the selected words.
 */
package com.iflytek.printer.newword.view;

import android.view.View;

class DeleteConfirmClickListener implements View.OnClickListener {
  final WordListDeleteClickListener owner;

  DeleteConfirmClickListener(WordListDeleteClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    if (this.owner.activity.dialog != null && this.owner.activity.dialog.isShowing())
      this.owner.activity.dialog.dismiss();
    this.owner.activity.presenter.deleteSelectedWords();
  }
}
