/*
 * Makes five bars started 100 apart, each built by Dots.bouncingRect with the same 0.4 and true
 * arguments, and lays them out as equal columns across the width at full height.
 */
package com.iflytek.printer.commonui.spinkit.style;

import android.graphics.Rect;

import com.iflytek.printer.commonui.spinkit.sprite.SpriteContainer;

/** Five bars stretching one after the other. */
public class Wave extends SpriteContainer {
    public Wave() {
        super(Dots.bouncingRect(0.4f, true, 0), Dots.bouncingRect(0.4f, true, 100),
                Dots.bouncingRect(0.4f, true, 200), Dots.bouncingRect(0.4f, true, 300),
                Dots.bouncingRect(0.4f, true, 400));
    }

    @Override
    protected void layoutChildren(Rect bounds) {
        // Each column is step wide and its bar takes the middle three fifths; for width 100, step
        // is 20 and bar i runs from left+20i+4 to left+20i+16.
        int step = bounds.width() / sprites.length;
        for (int i = 0; i < sprites.length; i++) {
            int left = bounds.left + step * i + step / 5;
            sprites[i].setBounds(left, bounds.top, left + step * 3 / 5, bounds.bottom);
        }
    }
}
