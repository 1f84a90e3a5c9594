/*
 * Shows one countdown step on the UI thread. If a view is attached, it sets the resend label with
 * the remaining seconds appended in brackets and passes true.
 */
package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.PrinterApp;
import com.iflytek.printer.R;

class CountdownTickRunnable implements Runnable {

    final CountdownTask task;
    final int seconds;

    CountdownTickRunnable(CountdownTask task, int seconds) {
        this.task = task;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        if (task.presenter.isViewAttached()) {
            // For example, with 42 seconds left the label is the send-again string followed by
            // "(42)".
            String text = PrinterApp.getAppContext().getResources().getString(R.string.send_msg_code_again)
                    + "(" + seconds + ")";
            task.presenter.view.setResendText(text, true);
        }
    }
}
