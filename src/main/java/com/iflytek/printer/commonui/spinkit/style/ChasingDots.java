/*
 * Spins the container once per 2000 ms cycle while two bouncing dots, the second starting 1000 ms
 * later, pulse at its top and bottom.
 */
package com.iflytek.printer.commonui.spinkit.style;

import android.graphics.Rect;

import com.iflytek.printer.commonui.spinkit.sprite.SpriteContainer;

/** Two dots chasing round a circle while growing and shrinking. */
public class ChasingDots extends SpriteContainer {
    public ChasingDots() {
        super(Dots.bouncingCircle(0f, 0), Dots.bouncingCircle(0f, 1000));
        duration = 2000;
    }

    @Override
    protected void onProgress(float progress) {
        rotate = 360f * progress;
    }

    @Override
    protected void layoutChildren(Rect bounds) {
        // Each dot's square is three fifths of the width, 60 px on 100 px bounds, pinned to the
        // top and bottom edges.
        int size = bounds.width() * 3 / 5;
        sprites[0].setBounds(bounds.centerX() - size / 2, bounds.top, bounds.centerX() + size / 2, bounds.top + size);
        sprites[1].setBounds(bounds.centerX() - size / 2, bounds.bottom - size, bounds.centerX() + size / 2, bounds.bottom);
    }
}
