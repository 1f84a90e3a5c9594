/*
 * Tiles nine bouncing squares in three rows of three, with index i at column i % 3 and row i / 3.
 */
package com.iflytek.printer.commonui.spinkit.style;

import android.graphics.Rect;

import com.iflytek.printer.commonui.spinkit.sprite.Sprite;
import com.iflytek.printer.commonui.spinkit.sprite.SpriteContainer;

/** A 3 by 3 grid of squares shrinking in a diagonal wave. */
public class CubeGrid extends SpriteContainer {
    public CubeGrid() {
        super(grid());
    }

    private static Sprite[] grid() {
        Sprite[] sprites = new Sprite[9];
        for (int i = 0; i < 9; i++) {
            // The delay grows with column plus row, so the wave runs diagonally: index 0 starts at
            // 0 ms, the centre (4) at 200 ms and the last corner (8) at 400 ms.
            sprites[i] = Dots.bouncingRect(0f, false, 100L * ((i % 3) + (i / 3)));
        }
        return sprites;
    }

    @Override
    protected void layoutChildren(Rect bounds) {
        int size = bounds.width() / 3;
        for (int i = 0; i < sprites.length; i++) {
            int left = bounds.left + size * (i % 3);
            int top = bounds.top + size * (i / 3);
            sprites[i].setBounds(left, top, left + size, top + size);
        }
    }
}
