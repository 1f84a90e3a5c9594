/*
 * Click handler that asks the owning UserInfoFragment to open the feedback screen through
 * openFeedback.
 */
package com.iflytek.printer.user.userinfo.view;

import android.view.View;

class FeedbackEntryClickListener implements View.OnClickListener {

    final UserInfoFragment fragment;

    FeedbackEntryClickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openFeedback();
    }

}
