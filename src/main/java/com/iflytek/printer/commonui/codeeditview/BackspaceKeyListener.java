/*
 * Clears the code cell that the next typed character would fill when the delete key reaches the
 * hidden input of a CodeEditView. The key is never consumed, so the input's own deletion still
 * runs.
 */
package com.iflytek.printer.commonui.codeeditview;

import android.view.KeyEvent;
import android.view.View;

/**
 * 删除键监听器
 *
 */
class BackspaceKeyListener implements View.OnKeyListener
{
    private final CodeEditView editView;

    BackspaceKeyListener(CodeEditView view)
    {
        editView = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_DEL)
        {
            int editTextLength = editView.editContent.getText().length();
            // Nothing is cleared once the text fills every cell. For example, 6 characters in 6
            // cells returns here. The key action is not checked, so key-down and key-up both reach
            // this code.
            if (editTextLength >= editView.editTextList.size())
            {
                return false;
            }

            editView.editTextList.get(editView.editContent.getText().length()).setText("");
        }
        return false;
    }
}
