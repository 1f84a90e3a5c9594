package com.iflytek.printer.commonui.spinkit.style;

import android.graphics.Rect;

import com.iflytek.printer.commonui.spinkit.sprite.SpriteContainer;

/** Two circles over each other, one growing while the other shrinks. */
public class DoubleBounce extends SpriteContainer {
    public DoubleBounce() {
        super(Dots.bouncingCircle(0f, 0), Dots.bouncingCircle(0f, 1000));
        sprites[1].setAlpha(153);
    }

    @Override
    protected void layoutChildren(Rect bounds) {
        for (int i = 0; i < sprites.length; i++) {
            sprites[i].setBounds(bounds);
        }
    }
}
