package com.iflytek.printer.commonui.spinkit.style;

import com.iflytek.printer.commonui.spinkit.sprite.RectSprite;

/** A square turning over: half a turn each cycle. */
public class RotatingPlane extends RectSprite {
    @Override
    protected void onProgress(float progress) {
        rotate = progress * 180f;
        scaleY = (float) Math.abs(Math.cos(progress * Math.PI));
    }
}
