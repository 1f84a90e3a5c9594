/*
 * Links the quick index bar to the poet list. A selected letter appears in the centre tip, and the
 * list scrolls so the first poet under it sits at the top; clearing the selection hides the tip.
 */
package com.iflytek.printer.poetryworld.allpoets.view;

import android.view.View;
import android.widget.TextView;

import com.iflytek.printer.poetryworld.allpoets.view.pinyinsort.LetterUpdateListener;

class LetterTipListener implements LetterUpdateListener {
  final AllPoetsActivity activity;
  
  final TextView letterTip;
  
  LetterTipListener(AllPoetsActivity activity, TextView letterTip) {
    this.activity = activity;
    this.letterTip = letterTip;
  }
  
  @Override
  public void onClearSelection() {
    this.letterTip.setVisibility(View.GONE);
  }
  
  @Override
  public void onLetterSelected(String letter) {
    this.letterTip.setText(letter);
    this.letterTip.setVisibility(View.VISIBLE);
    int position = this.activity.adapter.getPositionForSection(letter.charAt(0));
    // -1 means no poet is under that letter, so the list stays where it is.
    if (position != -1)
      this.activity.layoutManager.scrollToPositionWithOffset(position, 0); 
  }
}
