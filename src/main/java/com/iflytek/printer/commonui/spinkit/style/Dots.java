package com.iflytek.printer.commonui.spinkit.style;

import android.graphics.Rect;

import com.iflytek.printer.commonui.spinkit.sprite.CircleSprite;
import com.iflytek.printer.commonui.spinkit.sprite.RectSprite;
import com.iflytek.printer.commonui.spinkit.sprite.Sprite;

/** The small parts the styles are built from. */
final class Dots {
    private Dots() {
    }

    /** A circle that grows and shrinks between minScale and 1. */
    static Sprite bouncingCircle(final float minScale, long delay) {
        Sprite sprite = new CircleSprite() {
            @Override
            protected void onProgress(float progress) {
                scale = minScale + (1f - minScale) * pingPong(progress);
            }
        };
        sprite.setAnimationDelay(delay);
        return sprite;
    }

    /** A circle that fades in and out. */
    static Sprite fadingCircle(long delay) {
        Sprite sprite = new CircleSprite() {
            @Override
            protected void onProgress(float progress) {
                alpha = (int) (255 * (1f - pingPong(progress)));
            }
        };
        sprite.setAnimationDelay(delay);
        return sprite;
    }

    /** A square that grows and shrinks between minScale and 1, vertically only when onlyY. */
    static Sprite bouncingRect(final float minScale, final boolean onlyY, long delay) {
        Sprite sprite = new RectSprite() {
            @Override
            protected void onProgress(float progress) {
                float s = minScale + (1f - minScale) * pingPong(progress);
                if (onlyY) {
                    scaleY = s;
                } else {
                    scale = s;
                }
            }
        };
        sprite.setAnimationDelay(delay);
        return sprite;
    }

    /** A square that fades in and out. */
    static Sprite fadingRect(long delay) {
        Sprite sprite = new RectSprite() {
            @Override
            protected void onProgress(float progress) {
                alpha = (int) (255 * pingPong(progress));
            }
        };
        sprite.setAnimationDelay(delay);
        return sprite;
    }

    /** Places count dots of the given size on a circle inside bounds. */
    static void ring(Sprite[] sprites, Rect bounds, int dotSize) {
        int radius = Math.min(bounds.width(), bounds.height()) / 2 - dotSize / 2;
        for (int i = 0; i < sprites.length; i++) {
            double angle = 2 * Math.PI * i / sprites.length;
            int cx = bounds.centerX() + (int) (radius * Math.sin(angle));
            int cy = bounds.centerY() - (int) (radius * Math.cos(angle));
            sprites[i].setBounds(cx - dotSize / 2, cy - dotSize / 2, cx + dotSize / 2, cy + dotSize / 2);
        }
    }
}
