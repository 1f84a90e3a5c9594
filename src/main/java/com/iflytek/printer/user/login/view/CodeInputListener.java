/*
 * Connects the verification-code box to the SMS presenter: each onTextInserted callback passes its
 * text straight to presenter.login, and removals do nothing.
 */
package com.iflytek.printer.user.login.view;

import com.iflytek.printer.commonui.codeeditview.CodeEditListener;

class CodeInputListener implements CodeEditListener {
    final MsgLoginActivity activity;

    CodeInputListener(MsgLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextInserted(String text) {
        activity.presenter.login(text);
    }

    @Override
    public void onTextRemoved(String text) {

    }
}
