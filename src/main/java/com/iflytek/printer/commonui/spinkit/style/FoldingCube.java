/*
 * Makes four fading squares started at 0, 300, 600 and 900, sets the container's rotate to 45, and
 * lays the squares out as the four quarters of a square around the bounds' center.
 */
package com.iflytek.printer.commonui.spinkit.style;

import android.graphics.Rect;

import com.iflytek.printer.commonui.spinkit.sprite.SpriteContainer;

/** Four squares of a turned cube appearing and vanishing in turn. */
public class FoldingCube extends SpriteContainer {
    public FoldingCube() {
        super(Dots.fadingRect(0), Dots.fadingRect(300), Dots.fadingRect(600), Dots.fadingRect(900));
        rotate = 45f;
    }

    @Override
    protected void layoutChildren(Rect bounds) {
        // The smaller side sets the size, so the figure stays square; for a 100 by 80 bounds half
        // is 40 and size 28, and the four squares together span 56 around the center.
        int half = Math.min(bounds.width(), bounds.height()) / 2;
        int cx = bounds.centerX();
        int cy = bounds.centerY();
        int size = half * 7 / 10;
        // Quarters go clockwise from the top-left, so the staggered starts run round the square in
        // that order.
        sprites[0].setBounds(cx - size, cy - size, cx, cy);
        sprites[1].setBounds(cx, cy - size, cx + size, cy);
        sprites[2].setBounds(cx, cy, cx + size, cy + size);
        sprites[3].setBounds(cx - size, cy, cx, cy + size);
    }
}
