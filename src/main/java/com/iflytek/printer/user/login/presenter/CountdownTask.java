/*
 * Runs on its own thread and posts one tick per second to the presenter's handler, then posts the
 * finish step.
 */
package com.iflytek.printer.user.login.presenter;

class CountdownTask implements Runnable {

    final SmsLoginPresenter presenter;

    CountdownTask(SmsLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // 开始倒数，60s
        int i = 60;
        // The counter runs 60, 59, ..., 0, so 61 ticks are posted about a second apart before the
        // finish.
        while (i >= 0) {
            try {
                presenter.handler.post(new CountdownTickRunnable(this, i));
                Thread.sleep(1000L);
                i--;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        presenter.handler.post(new CountdownFinishRunnable(this));
    }
}
