/*
 * Restarts the auto-recognize countdown on every stroke while the plate's mode is 0. Pen-down
 * cancels any pending countdown, and pen-up schedules a new one, creating the view's timer on
 * first use. With the default 1000 ms interval, strokes that end 600 ms apart keep postponing
 * recognition until 1000 ms pass with no new pen-down.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.handwrite;

import com.iflytek.ebg.aistudy.handwrite.view.plate.listener.OnDrawTouchEventListener;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;

class DrawTouchListener implements OnDrawTouchEventListener {

    final HandWriteKeyboardView view;

    DrawTouchListener(HandWriteKeyboardView view) {
        this.view = view;
    }

    @Override
    public void onDrawTouchDown() {
        HtmlLogger.debug("HandWriteKeyboardView", "onDrawTouchDown");
        if (view.handWriteView.getMode() == 0) {
            if (view.autoRecognizeTimer != null) {
                view.autoRecognizeTimer.cancelAutoRecognize();
            }
        }
    }

    @Override
    public void onDrawTouchUp() {
        HtmlLogger.debug("HandWriteKeyboardView", "onDrawTouchUp");
        if (view.handWriteView.getMode() == 0) {
            if (view.autoRecognizeTimer == null) {
                view.autoRecognizeTimer = new AutoRecognizeTimer(view);
            }
            view.autoRecognizeTimer.scheduleAutoRecognize();
        }
    }
}
