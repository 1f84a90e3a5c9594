/*
 * Callbacks for keyboard show and hide, focus loss, keyboard card switches and updated blank
 * bounds by index.
 */
package com.iflytek.cbg.aistudy.qview.keybaord;

import android.graphics.Rect;

public interface IQuestionKeyboardFocus {

    void onKeyboardShow();

    void onKeyboardHidden();

    void onLossFoucs();

    void onKeyboardCardSwitch(int index);

    void onBlankRectUpdated(Rect rect, int index);
}
