/*
 * Nothing moves until start() runs. It builds the animator once, and on each frame
 * onAnimationUpdate calls onProgress and then invalidateSelf, which reaches draw() through the
 * Drawable callback. draw() wraps drawSelf in a saved canvas transform built from the fields
 * onProgress set. It restores the canvas afterwards, so the transform does not carry over to other
 * drawing.
 */
package com.iflytek.printer.commonui.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * A drawable loading shape that animates itself. The animation drives a progress value from 0 to
 * 1 (repeating); subclasses turn the progress into scale, alpha, rotation and offset through
 * {@link #onProgress(float)} and draw themselves in {@link #drawSelf(Canvas)}.
 */
public abstract class Sprite extends Drawable implements ValueAnimator.AnimatorUpdateListener, Animatable {
    protected float scale = 1f;
    protected float scaleX = 1f;
    protected float scaleY = 1f;
    protected int alpha = 255;
    protected float rotate;
    protected float translateXPercentage;
    protected float translateYPercentage;
    protected int color = 0xFF547EFE;
    protected long animationDelay;
    /**
     * Cycle length in milliseconds. Like animationDelay, it is read only when start() first builds
     * the animator, so later changes have no effect after that.
     */
    protected long duration = 1200;
    private ValueAnimator animator;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    public void setAnimationDelay(long delay) {
        this.animationDelay = delay;
    }

    /** Sets the shape's state for a point of the cycle (0..1). */
    protected abstract void onProgress(float progress);

    protected abstract void drawSelf(Canvas canvas);

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int save = canvas.save();
        // Offsets are fractions of the bounds size: translateXPercentage 0.5 on bounds 100 px wide
        // moves 50 px. Scale and rotation pivot on the bounds centre, and scale multiplies both
        // scaleX and scaleY.
        canvas.translate(bounds.width() * translateXPercentage, bounds.height() * translateYPercentage);
        canvas.scale(scale * scaleX, scale * scaleY, bounds.centerX(), bounds.centerY());
        canvas.rotate(rotate, bounds.centerX(), bounds.centerY());
        drawSelf(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void start() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(duration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.setStartDelay(animationDelay);
            animator.addUpdateListener(this);
        }
        // The isStarted check keeps a second start() from restarting a cycle in progress.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Progress is set before invalidating so the redraw sees the new state.
        onProgress((Float) animation.getAnimatedValue());
        invalidateSelf();
    }

    /** 0 at the ends of the cycle, 1 in the middle. */
    protected static float pingPong(float progress) {
        // For example, 0.25 and 0.75 both give 0.5, and 0.5 gives 1.
        return progress < 0.5f ? progress * 2f : (1f - progress) * 2f;
    }

    @Override
    public void setAlpha(int alpha) {
        // ShapeSprite scales this alpha again by the color's own alpha when drawing.
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
