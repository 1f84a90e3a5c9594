/*
 * Click handler that asks the word info presenter to play the voice, passing false, unless the
 * speaker icon's Boolean tag stops it; a missing tag lets it play.
 */
package com.iflytek.printer.newword.view;

import android.view.View;

class WordInfoCollectClickListener implements View.OnClickListener {
  final WordInfoActivity activity;

  WordInfoCollectClickListener(WordInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // a TRUE tag blocks the action
    if (this.activity.speakerIcon.getTag() != null && ((Boolean)this.activity.speakerIcon.getTag()).booleanValue())
      return;
    this.activity.presenter.playVoice(false);
  }
}
