/*
 * Registered by ChBlankView as its plate's undo-state listener. Each change is written to the log
 * with its boolean value, and nothing else happens.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.chinese;

import android.util.Log;

import com.iflytek.ebg.aistudy.handwrite.view.plate.listener.OnStateChangeListener;

class UndoStateListener implements OnStateChangeListener {
    final ChBlankView blankView;

    UndoStateListener(ChBlankView blankView) {
        this.blankView = blankView;
    }

    @Override
    public void onChange(boolean state) {
        Log.d("ChBlankView", "onChange: setUndoStateChangeListener state =" + state);
    }
}
