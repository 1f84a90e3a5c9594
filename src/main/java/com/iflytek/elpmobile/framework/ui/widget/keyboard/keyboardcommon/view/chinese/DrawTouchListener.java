/*
 * Attached to each ChBlankView's plate. On stroke touch-up it tells that cell to switch its clear
 * button to the highlighted background, while touch-down is only logged.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.chinese;

import android.util.Log;

import com.iflytek.ebg.aistudy.handwrite.view.plate.listener.OnDrawTouchEventListener;

class DrawTouchListener implements OnDrawTouchEventListener {
    final ChBlankView blankView;

    DrawTouchListener(ChBlankView blankView) {
        this.blankView = blankView;
    }

    @Override
    public void onDrawTouchDown() {

        Log.d("ChBlankView", "onDrawTouchDown: ====");
    }

    @Override
    public void onDrawTouchUp() {
        blankView.updateClearView(true);
        Log.d("ChBlankView", "onDrawTouchUp: ===");
    }
}
