/*
 * Groups child sprites into one drawable. Each child's invalidations and scheduling are routed to
 * the container. Children are drawn inside the container's own canvas transform, so a container
 * rotation or scale moves them all. Color, start and stop are passed down to every child.
 */
package com.iflytek.printer.commonui.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * A sprite made of several child sprites, each animating on its own; the container can move the
 * whole group too. Subclasses place the children in {@link #layoutChildren(Rect)}.
 */
public abstract class SpriteContainer extends Sprite {
    protected final Sprite[] sprites;

    protected SpriteContainer(Sprite... sprites) {
        this.sprites = sprites;
        for (Sprite sprite : sprites) {
            // Routing each child's invalidation through the container is what makes a child's
            // animation frames redraw the view showing the container.
            sprite.setCallback(new ChildCallback(this));
        }
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
        for (Sprite sprite : sprites) {
            sprite.setColor(color);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Children are laid out again on every bounds change, so they follow resizing.
        layoutChildren(bounds);
    }

    protected abstract void layoutChildren(Rect bounds);

    @Override
    protected void onProgress(float progress) {
    }

    @Override
    protected void drawSelf(Canvas canvas) {
        for (Sprite sprite : sprites) {
            sprite.draw(canvas);
        }
    }

    @Override
    public void start() {
        // super.start() runs the container's own animator, which drives container-level transforms
        // such as the rotation in ChasingDots.
        super.start();
        for (Sprite sprite : sprites) {
            sprite.start();
        }
    }

    @Override
    public void stop() {
        super.stop();
        for (Sprite sprite : sprites) {
            sprite.stop();
        }
    }

    /** A square of side size centred at (cx, cy). */
    protected static Rect square(int cx, int cy, int size) {
        // Odd sizes lose a pixel to integer division: centre 10 with size 5 gives 8 to 12, which
        // is 4 wide.
        return new Rect(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
    }

    static final class ChildCallback implements Callback {
        final SpriteContainer container;

        ChildCallback(SpriteContainer container) {
            this.container = container;
        }

        @Override
        public void invalidateDrawable(android.graphics.drawable.Drawable who) {
            container.invalidateSelf();
        }

        @Override
        public void scheduleDrawable(android.graphics.drawable.Drawable who, Runnable what, long when) {
            container.scheduleSelf(what, when);
        }

        @Override
        public void unscheduleDrawable(android.graphics.drawable.Drawable who, Runnable what) {
            container.unscheduleSelf(what);
        }
    }
}
