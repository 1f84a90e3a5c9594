/*
 * Runs on the presenter's handler after the countdown ends. If a view is still attached, it
 * restores the plain resend label, passing false where each tick passes true.
 */
package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.PrinterApp;
import com.iflytek.printer.R;

class CountdownFinishRunnable implements Runnable {

    final CountdownTask task;

    CountdownFinishRunnable(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.presenter.isViewAttached()) {
            String text = PrinterApp.getAppContext().getResources().getString(R.string.send_msg_code_again);
            task.presenter.view.setResendText(text, false);
        }
    }
}
