/*
 * Fires on the Timer's thread and only relays work. The token it carries lets each later stage
 * recognise and drop captures from an older cycle.
 */
package com.iflytek.printer.printsomething.presenter;

import java.util.TimerTask;

/**
 * 定时的视图截图任务。
 * 作用：令牌仍有效时，把截图任务提交到 presenter 的 Handler 上执行。
 */
class CaptureTimerTask extends TimerTask {

    final PrintPreviewPresenter presenter;

    final int captureToken;

    CaptureTimerTask(PrintPreviewPresenter presenter, int captureToken) {
        this.presenter = presenter;
        this.captureToken = captureToken;
    }

    @Override
    public void run() {
        if (presenter.captureCounter != captureToken) {
            return;
        }
        presenter.handler.post(new CaptureRunnable(this));
    }
}
