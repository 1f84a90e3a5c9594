/*
 * Declares the keyboard events that a question screen forwards: visibility changes, blank-position
 * updates and keyboard card switches.
 */
package com.iflytek.cbg.aistudy.bizq.keyboardfocus;

import android.graphics.Rect;

public interface IQuestionFocusManager {
    void onKeyboardShow();

    void onKeyboardHidden();

    void onBlankRectUpdated(Rect blankRect, int questionType);

    void onKeyboardCardSwitch(int currentIndex);
}
