/*
 * Draws three rounded bars with pulsing heights as a loading indicator. init reads the colour from
 * styled attributes, builds the paint and creates one AnimatorSet of three endlessly repeating
 * animators. The set runs only while the view is attached and shown. Attach, detach and visibility
 * changes start or cancel it through startAnimation and stopAnimation. drawIndicators lays out the
 * bars from the view size and the per-bar factors in scales.
 */
package com.iflytek.printer.commonui;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.printer.ClipImageStyleable;
import com.iflytek.printer.R;

/**
 * 加载中Loading
 */
public class LoadingIndicatorView extends View {
    /**
     * Per-bar offsets in milliseconds. createAnimators divides them by 1000 to get a fraction of
     * the one-second cycle, so the middle bar is offset by half a cycle.
     */
    public static final long[] DEFAULT_DELAYS = new long[]{0, 500, 0};

    public Paint paint;
    public int indicatorColor;

    /**
     * Height factor per bar, as a fraction of the view height, read by drawIndicators on every
     * draw.
     */
    float[] scales = {0.1667f, 1f, 0.1667f};
    public AnimatorSet animatorSet;
    public RectF rect = new RectF();

    public long startTime = -1;

    public boolean started = false;
    public boolean postedShow = false;
    public boolean needsLayout = false;
    public boolean attached = false;
    /**
     * Both runnables are removed from the view's message queue in cancelPendingCallbacks, on
     * attach and on detach.
     */
    public final Runnable startRunnable = new HideIndicatorTask(this);
    public final Runnable stopRunnable = new ShowIndicatorTask(this);

    public LoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, R.style.LoadingIndicatorView);
    }

    public LoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, R.style.LoadingIndicatorView);
    }

    public void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                ClipImageStyleable.LoadingIndicatorView,
                defStyleAttr,
                defStyleRes
        );

        // This colour is used when neither the attributes nor the LoadingIndicatorView style
        // resource supply one.
        indicatorColor = ta.getColor(0, Color.parseColor("#FF547EFE"));

        ta.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(indicatorColor);

        animatorSet = createAnimators();
    }

    /**
     * Changes only the paint, not the indicatorColor field. postInvalidate queues a redraw and may
     * also be called off the UI thread.
     */
    public void setIndicatorColor(int indicatorColor) {
        paint.setColor(indicatorColor);
        postInvalidate();
    }

    /**
     * Does nothing if the set is already started. Otherwise it starts only when attached and
     * shown, so becoming visible before attachment, or while an ancestor is hidden, leaves the set
     * stopped.
     */
    void startAnimation() {
        if (animatorSet.isStarted()) {
            return;
        }

        if (attached && isShown()) {
            animatorSet.start();
        }
    }

    void stopAnimation() {
        if (!animatorSet.isStarted()) {
            return;
        }
        animatorSet.cancel();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Fires for changes to this view or to an ancestor. Becoming visible leads to
        // startAnimation, which still checks attachment and isShown.
        if (visibility == GONE || visibility == INVISIBLE) {
            stopAnimation();
        } else {
            startAnimation();
        }
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        // Moves the drawable's bounds from content coordinates to view coordinates by adding the
        // scroll and padding offsets, so only that rectangle is invalidated.
        if (verifyDrawable(dr)) {
            final Rect dirty = dr.getBounds();
            final int scrollX = getScrollX() + getPaddingLeft();
            final int scrollY = getScrollY() + getPaddingTop();

            this.invalidate(dirty.left + scrollX, dirty.top + scrollY,
                    dirty.right + scrollX, dirty.bottom + scrollY);
        } else {
            super.invalidateDrawable(dr);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIndicators(canvas, paint);
    }

    public void drawIndicators(Canvas canvas, Paint paint) {
        int width = getWidth();

        final int nums = 3;

        // The width is split into five equal slots, and the bars fill slots 0, 2 and 4. For a
        // width of 100, the bars span 0–20, 40–60 and 80–100.
        final float interval = width / 5f;
        final float height = getHeight();
        float x, y, top, bottom;
        for (int i = 0; i < nums; i++) {
            x = i * 2 * interval;
            // Each bar is centred vertically. A height of 60 with a factor of 0.1667 gives a bar
            // about 10 px tall, from 25 to 35.
            y = height * scales[i];
            top = (height - y) / 2;
            bottom = (height + y) / 2;

            rect.set(x, top, x + interval, bottom);
            // A radius far larger than the bar is clamped by the canvas, which gives fully rounded
            // ends.
            canvas.drawRoundRect(rect, 9999, 9999, paint);
        }
    }

    public AnimatorSet createAnimators() {
        final int nums = 3;

        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator scaleAnim;
        float offset = 0;
        for (int i = 0; i < nums; i++) {
            offset = DEFAULT_DELAYS[i] / 1000f;
            // Each animator runs from 0.1667 to 1 and back over 1000 ms, forever. The interpolator
            // receives this view and the bar's offset, and the update listener receives the bar
            // index.
            scaleAnim = ValueAnimator.ofFloat(0.1667f, 1f, 0.1667f);
            scaleAnim.setDuration(1000);
            scaleAnim.setInterpolator(new CyclicInterpolator(this, offset));
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE); // 无限循环
            scaleAnim.addUpdateListener(new IndicatorUpdateListener(this, i));

            // Called once per animator, which adds each one to the same set so all three start
            // together.
            animatorSet.playTogether(scaleAnim);
        }

        return animatorSet;
    }

    @Override
    protected void onAttachedToWindow() {
        // Set before startAnimation so that its attachment check passes. On detach, it is cleared
        // before stopAnimation runs.
        attached = true;
        super.onAttachedToWindow();
        startAnimation();
        cancelPendingCallbacks();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        stopAnimation();
        super.onDetachedFromWindow();
        cancelPendingCallbacks();
    }

    public void cancelPendingCallbacks() {
        removeCallbacks(startRunnable);
        removeCallbacks(stopRunnable);
    }
}
