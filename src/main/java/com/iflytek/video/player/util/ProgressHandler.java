/*
 * Runs a repeating tick on the looper of the thread that created it. Each message 1 calls
 * player.publishProgress and schedules the next tick 500 ms later, until stopProgressUpdates
 * clears the queue.
 */
package com.iflytek.video.player.util;

import android.os.Handler;
import android.os.Message;

import com.iflytek.video.player.BasePlayer;

public class ProgressHandler extends Handler {

    private final BasePlayer player;

    public ProgressHandler(final BasePlayer player) {
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            player.publishProgress();
            sendEmptyMessageDelayed(1, 500);
        }
    }

    public void startProgressUpdates() {
        // Clearing first keeps only one tick chain alive when start is called again.
        stopProgressUpdates();
        sendEmptyMessage(1);
    }

    public void stopProgressUpdates() {
        removeCallbacksAndMessages(null);
    }
}
