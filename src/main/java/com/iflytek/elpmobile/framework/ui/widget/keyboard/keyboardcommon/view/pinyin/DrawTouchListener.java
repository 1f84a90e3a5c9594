/*
 * Forwards drawing touches from a blank's hand-write plate to that blank. Touch-down is only
 * logged, and touch-up switches the blank's clear button to its active background.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.pinyin;

import android.util.Log;

import com.iflytek.ebg.aistudy.handwrite.view.plate.listener.OnDrawTouchEventListener;

class DrawTouchListener implements OnDrawTouchEventListener {
    private final PinYinBlankView pinYinBlankView;

    DrawTouchListener(PinYinBlankView pinYinBlankView) {
        this.pinYinBlankView = pinYinBlankView;
    }

    @Override
    public void onDrawTouchDown() {
        Log.d("PinYinBlankView","onDrawTouchDown: ====");
    }

    @Override
    public void onDrawTouchUp() {
        pinYinBlankView.updateClearView(true);
        Log.d("PinYinBlankView","onDrawTouchUp: ===");
    }
}
