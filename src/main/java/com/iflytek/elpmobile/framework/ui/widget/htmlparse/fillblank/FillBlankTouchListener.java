/*
 * Focuses the current blank on each touch of the edit text, passing whether a pen made the touch.
 * As a touch it skips the answer-selected callback, and returning false lets the EditText still
 * process the event.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.ebg.aistudy.handwrite.view.model.DeviceName;

class FillBlankTouchListener implements View.OnTouchListener {

    final FillBlankInputActor actor;

    FillBlankTouchListener(FillBlankInputActor actor) {
        this.actor = actor;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        actor.focusBlank(DeviceName.isPen(event), true);
        return false;
    }
}
