package com.iflytek.printer.commonui.spinkit.style;

import com.iflytek.printer.commonui.spinkit.sprite.RingSprite;

/** A ring growing from nothing while it fades out. */
public class PulseRing extends RingSprite {
    @Override
    protected void onProgress(float progress) {
        scale = progress;
        alpha = (int) (255 * (1f - progress));
    }
}
