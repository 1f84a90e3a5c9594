/*
 * Handler that hides a ControlLayer when message 1 arrives. The weak reference lets the layer be
 * collected while a delayed message is still pending.
 */
package com.iflytek.video.player.layer;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class LayerHandler extends Handler {
    private final WeakReference<ControlLayer> layerRef;

    LayerHandler(ControlLayer layer) {
        layerRef = new WeakReference<>(layer);
    }

    @Override
    public void handleMessage(Message msg) {
        final ControlLayer controlLayer = layerRef.get();
        if(controlLayer==null) return;

        if (msg.what == 1) {
            controlLayer.hideControls();
        }
    }
}
