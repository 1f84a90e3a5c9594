/*
 * Builds twelve dot sprites whose start values step by 100, and on layout passes them to Dots.ring
 * with a sixth of the bounds' width, so where each dot lands is decided by that helper.
 */
package com.iflytek.printer.commonui.spinkit.style;

import android.graphics.Rect;

import com.iflytek.printer.commonui.spinkit.sprite.Sprite;
import com.iflytek.printer.commonui.spinkit.sprite.SpriteContainer;

/** Twelve dots on a circle fading in turn. */
public class FadingCircle extends SpriteContainer {
    public FadingCircle() {
        super(dots());
    }

    /**
     * The i-th dot is made with 100 * i, from 0 for the first to 1100 for the twelfth; the array
     * size and the loop bound must stay equal.
     */
    private static Sprite[] dots() {
        Sprite[] sprites = new Sprite[12];
        for (int i = 0; i < 12; i++) {
            sprites[i] = Dots.fadingCircle(100L * i);
        }
        return sprites;
    }

    @Override
    protected void layoutChildren(Rect bounds) {
        // The third argument is a sixth of the width, for example 20 for a 120-pixel-wide bounds;
        // integer division drops any remainder.
        Dots.ring(sprites, bounds, bounds.width() / 6);
    }
}
