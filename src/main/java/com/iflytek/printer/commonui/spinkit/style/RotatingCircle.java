package com.iflytek.printer.commonui.spinkit.style;

import com.iflytek.printer.commonui.spinkit.sprite.CircleSprite;

/** A disc turning about its vertical, then its horizontal axis. */
public class RotatingCircle extends CircleSprite {
    @Override
    protected void onProgress(float progress) {
        float turn = (float) Math.abs(Math.cos(progress * 2 * Math.PI));
        if (progress < 0.5f) {
            scaleX = turn;
            scaleY = 1f;
        } else {
            scaleX = 1f;
            scaleY = turn;
        }
    }
}
