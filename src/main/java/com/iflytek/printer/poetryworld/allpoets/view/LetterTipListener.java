package com.iflytek.printer.poetryworld.allpoets.view;

import android.view.View;
import android.widget.TextView;

import com.iflytek.printer.poetryworld.allpoets.view.pinyinsort.LetterUpdateListener;

class LetterTipListener implements LetterUpdateListener {
  final AllPoetsActivity activity;
  
  final TextView letterTip;
  
  LetterTipListener(AllPoetsActivity paramAllPoetsActivity, TextView paramTextView) {
    this.activity = paramAllPoetsActivity;
    this.letterTip = paramTextView;
  }
  
  @Override
  public void onClearSelection() {
    // 8 is View.GONE, so the tip disappears when no letter is selected.
    this.letterTip.setVisibility(View.GONE);
  }
  
  @Override
  public void onLetterSelected(String paramString) {
    this.letterTip.setText(paramString);
    // 0 is View.VISIBLE.
    this.letterTip.setVisibility(View.VISIBLE);
    int i = this.activity.adapter.getPositionForSection(paramString.charAt(0));
    // -1 means no poet is filed under that letter, so the list stays where it is.
    if (i != -1)
      this.activity.layoutManager.scrollToPositionWithOffset(i, 0); 
  }
}
