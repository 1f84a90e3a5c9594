/*
 * Routes keyboard events to whichever single question focus is currently active, so one keyboard
 * can serve several questions in turn. setCurrentFocus tells the old focus it lost focus, then
 * brings the new one in line with the keyboard's current visibility. Every other method forwards
 * its event to the current focus and does nothing while no focus is set.
 */
package com.iflytek.cbg.aistudy.bizq.keyboardfocus;

import android.graphics.Rect;

import com.iflytek.cbg.aistudy.qview.keybaord.IQuestionKeyboardFocus;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyboardHelperApi;

public class QuestionFocusManager implements IQuestionFocusManager {
    private IQuestionKeyboardFocus mCurrentFocus;
    private KeyboardHelperApi mKeyBoardHelper;

    public QuestionFocusManager(KeyboardHelperApi keyboardHelper) {
        mKeyBoardHelper = keyboardHelper;
    }

    public void setCurrentFocus(IQuestionKeyboardFocus focus) {
        // Selecting the same focus again is a no-op, so it does not get a loss call followed by a
        // show or hide call.
        if(mCurrentFocus == focus) {
            return;
        }

        if(mCurrentFocus != null) {
            mCurrentFocus.onLossFoucs();
        }

        // Passing null clears the focus after the old one has been notified.
        mCurrentFocus = focus;
        // The new focus missed any show or hide events sent before it was selected, so it is told
        // the current keyboard state right away.
        if(mCurrentFocus != null) {
            if(mKeyBoardHelper.isShowing()) {
                mCurrentFocus.onKeyboardShow();
            }else {
                mCurrentFocus.onKeyboardHidden();
            }
        }
    }

    @Override
    public void onKeyboardShow() {
        if(mCurrentFocus != null) {
            mCurrentFocus.onKeyboardShow();
        }
    }

    @Override
    public void onKeyboardHidden() {
        if(mCurrentFocus != null) {
            mCurrentFocus.onKeyboardHidden();
        }
    }

    @Override
    public void onBlankRectUpdated(Rect blankRect, int questionType) {
        if(mCurrentFocus != null) {
            mCurrentFocus.onBlankRectUpdated(blankRect, questionType);
        }
    }

    @Override
    public void onKeyboardCardSwitch(int currentIndex) {
        if(mCurrentFocus != null) {
            mCurrentFocus.onKeyboardCardSwitch(currentIndex);
        }
    }
}
