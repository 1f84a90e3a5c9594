/*
 * Two square sprites, each a quarter of the width, sit at the top-left and are moved by percentage
 * translations along a four-leg square path while turning. The second cube's progress is shifted
 * by half a cycle, so the two cubes are always two legs apart on that path.
 */
package com.iflytek.printer.commonui.spinkit.style;

import android.graphics.Rect;

import com.iflytek.printer.commonui.spinkit.sprite.Sprite;
import com.iflytek.printer.commonui.spinkit.sprite.RectSprite;
import com.iflytek.printer.commonui.spinkit.sprite.SpriteContainer;

/** Two small cubes running round the edge of the square, half a lap apart. */
public class WanderingCubes extends SpriteContainer {
    public WanderingCubes() {
        super(cube(0f), cube(0.5f));
    }

    /**
     * phase is added to the progress before use, so at progress 0, cube(0.5f) is where cube(0f) is
     * at 0.5.
     */
    private static Sprite cube(final float phase) {
        return new RectSprite() {
            @Override
            protected void onProgress(float progress) {
                // The shifted progress wraps into [0,1) and is split into four legs; for example,
                // p = 0.6 gives side 2.4, leg 2 and t 0.4, so x is (1 - 0.4) * 0.75 = 0.45 with y
                // held at 0.75.
                float p = (progress + phase) % 1f;
                float side = p * 4f;
                int leg = (int) side;
                float t = side - leg;
                float travel = 0.75f;
                switch (leg) {
                    case 0: translateXPercentage = t * travel; translateYPercentage = 0; break;
                    case 1: translateXPercentage = travel; translateYPercentage = t * travel; break;
                    case 2: translateXPercentage = (1 - t) * travel; translateYPercentage = travel; break;
                    default: translateXPercentage = 0; translateYPercentage = (1 - t) * travel; break;
                }
                // Rotation grows by -90 per leg and reaches -360 at the end of a lap.
                rotate = -90f * side;
            }
        };
    }

    @Override
    protected void layoutChildren(Rect bounds) {
        // Both cubes get the same top-left square a quarter of the width across; all their
        // movement comes from the translations set in onProgress.
        int size = bounds.width() / 4;
        for (Sprite sprite : sprites) {
            sprite.setBounds(bounds.left, bounds.top, bounds.left + size, bounds.top + size);
        }
    }
}
