/*
 * What a keyboard consumer must provide: handlers for answers and actions, notices for show, hide
 * and card switch, a clear request, and the text paint, activity, edit text and helper the
 * keyboard works with.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard;

import android.app.Activity;
import android.text.TextPaint;
import android.widget.EditText;

public interface KeyboardFocusTarget extends KeyboardActionListener {

    void onKeyboardDidShow();
    void onKeyboardDidHide();
    void onKeyboardCardSwitch();

    /**
     * 清空输入内容
     */
    void onClearInputContent();

    TextPaint getTextPaint();

    /**
     * Compared with the helper's activity on destroy, to decide whether this target is dropped.
     */
    Activity getAttachedActivity();

    EditText getEditText ();

    KeyboardHelperApi getKeyboardHelper();
}
