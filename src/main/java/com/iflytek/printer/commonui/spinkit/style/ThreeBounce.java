/*
 * Lays out three bouncing circles, started at 0, 160 and 320, side by side in equal thirds of the
 * width and centered vertically.
 */
package com.iflytek.printer.commonui.spinkit.style;

import android.graphics.Rect;

import com.iflytek.printer.commonui.spinkit.sprite.SpriteContainer;

/** Three dots in a row growing and shrinking one after the other. */
public class ThreeBounce extends SpriteContainer {
    public ThreeBounce() {
        super(Dots.bouncingCircle(0f, 0), Dots.bouncingCircle(0f, 160), Dots.bouncingCircle(0f, 320));
    }

    @Override
    protected void layoutChildren(Rect bounds) {
        // For a 90-pixel-wide bounds size is 30, so square() gets x values left+15, left+45 and
        // left+75, the vertical center, and 24, which is four fifths of 30.
        int size = bounds.width() / 3;
        for (int i = 0; i < sprites.length; i++) {
            sprites[i].setBounds(square(bounds.left + size * i + size / 2, bounds.centerY(), size * 4 / 5));
        }
    }
}
