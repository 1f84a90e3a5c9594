/*
 * Keeps the loading animation running: each message with what 1 repaints the view and queues the
 * next one 100 ms later, so the loop repeats until its messages are removed.
 */
package com.iflytek.video.player.widgets;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class LoadingHandler extends Handler {

    final LoadingView view;

    LoadingHandler(LoadingView view, Looper looper) {
        super(looper);
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1)
            return;

        view.postInvalidate();
        view.handler.sendEmptyMessageDelayed(1, 100);
    }
}
