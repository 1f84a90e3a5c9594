/*
 * Puts the current cell into input state and opens the keyboard and text editor, unless the
 * keyboard button is already selected.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.View;

import com.iflytek.printer.R;

class ShowKeyboardClickListener implements View.OnClickListener {
    final CommonImageEditActivity activity;

    ShowKeyboardClickListener(CommonImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Returning early when the button is already selected keeps a second tap from repeating
        // the switch to input.
        if (activity.textControl.findViewById(R.id.keyboard).isSelected()) {
            return;
        }
        activity.currentCell.setStatue(EditCellState.EditCellState_Input);
        activity.toggleKeyboard();
        activity.showTextEditor();
    }
}
