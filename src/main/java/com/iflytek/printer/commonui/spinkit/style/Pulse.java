package com.iflytek.printer.commonui.spinkit.style;

import com.iflytek.printer.commonui.spinkit.sprite.CircleSprite;

/** A circle growing from nothing while it fades out. */
public class Pulse extends CircleSprite {
    @Override
    protected void onProgress(float progress) {
        scale = progress;
        alpha = (int) (255 * (1f - progress));
    }
}
