/*
 * Receives redo-availability changes from a blank's hand-write plate and only logs the new state;
 * one is attached per blank in PinYinBlankView.initView.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.pinyin;

import android.util.Log;

import com.iflytek.ebg.aistudy.handwrite.view.plate.listener.OnStateChangeListener;

class RedoStateListener implements OnStateChangeListener {
    private final PinYinBlankView pinYinBlankView;

    RedoStateListener(PinYinBlankView pinYinBlankView) {
        this.pinYinBlankView = pinYinBlankView;
    }

    @Override
    public void onChange(boolean state) {
        Log.d("PinYinBlankView","onChange: setRedoStateChangeListener state = " + state);
    }
}
