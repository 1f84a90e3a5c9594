/*
 * Grid tab handler that opens the error question book, or the login screen with entrance code 3
 * when no user is logged in.
 */
package com.iflytek.printer.learn.view;

import com.iflytek.printer.commonui.grideview.TabClickListener;
import com.iflytek.printer.errortopic.errorquestions.view.ErrorQuestionBookActivity;

class ErrorBookClickListener implements TabClickListener {
    final LearnFragment fragment;

    ErrorBookClickListener(LearnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        if (fragment.checkLogin("3")) {
            return;
        }
        ErrorQuestionBookActivity.start(fragment.getContext());
    }
}
