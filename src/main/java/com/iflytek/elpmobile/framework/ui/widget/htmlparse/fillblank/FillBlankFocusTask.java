/*
 * Finishes a blank switch after the delay that FillBlankSwitchAction posts. It clears the
 * switching flag, shows and focuses the edit text, and marks the current blank selected. It then
 * lets the chosen strategy update the input state.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank;

import android.view.View;

class FillBlankFocusTask implements Runnable {

    final FillBlankSwitchAction switchAction;
    final BlankStrategy blank;

    FillBlankFocusTask(FillBlankSwitchAction switchAction, BlankStrategy blank) {
        this.switchAction = switchAction;
        this.blank = blank;
    }

    @Override
    public void run() {
        switchAction.actor.isSwitching = false;
        switchAction.actor.setInputVisibility(View.VISIBLE);
        switchAction.actor.editText.requestFocus();
        if (switchAction.actor.currentBlank != null) {
            switchAction.actor.currentBlank.setSelected(true);
        }
        blank.updateInputState();
    }
}
