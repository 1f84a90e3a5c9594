/*
 * Hides the soft keyboard on the word info screen on every touch, then returns false so the event
 * is not consumed and the view still handles it.
 */
package com.iflytek.printer.newword.view;

import android.view.MotionEvent;
import android.view.View;

class WordInfoTouchListener implements View.OnTouchListener {
  final WordInfoActivity activity;

  WordInfoTouchListener(WordInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    this.activity.hideSoftInput();
    return false;
  }
}
