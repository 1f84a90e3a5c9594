/*
 * Drives the one-second refresh of a LoadingLayer's speed text on the main looper, reading the
 * layer's package-visible player, text view and handler directly.
 */
package com.iflytek.video.player.layer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.video.player.util.FormatUtils;

class SpeedUpdateHandler extends Handler {

    final LoadingLayer loadingLayer;

    SpeedUpdateHandler(LoadingLayer loadingLayer, Looper mainLooper) {
        super(mainLooper);
        this.loadingLayer = loadingLayer;
    }

    // Refreshes the speed text and reschedules itself every second
    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 1) {
            // A negative speed is skipped, so the last shown value stays.
            if( loadingLayer.player.getTcpSpeed()>=0) {
                loadingLayer.speedText.setText( FormatUtils.formatSpeed(""+ loadingLayer.player.getTcpSpeed()));
            }
        }
        // Re-queues after any message, not only what 1, so the loop ends only when the layer
        // removes the handler's messages.
        loadingLayer.speedHandler.sendEmptyMessageDelayed(1,1000);
    }
}
