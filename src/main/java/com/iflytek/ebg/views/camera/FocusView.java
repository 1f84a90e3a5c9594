/*
 * Draws a white rectangular outline over the whole view and animates it as a focus cue. beginFocus
 * scales the view from 1.4 to 1 at full opacity for 300 ms, then fades it to transparent over 500
 * ms. isFocusing reports true from that call until the sequence ends.
 */
package com.iflytek.ebg.views.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The focus frame over the preview: beginFocus shows it shrinking onto the focus point, then it
 * fades out. isFocusing is true from beginFocus until the fade has ended.
 */
public class FocusView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AnimatorSet mAnimator;
    private boolean mFocusing;

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        // The stroke is 2 dp wide, so at density 3.0 it is 6 px.
        mPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        // Hidden until the first beginFocus raises alpha to 1.
        setAlpha(0f);
    }

    public void beginFocus() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Set after cancel, because cancelling the previous set runs its end listener, which
        // clears this flag.
        mFocusing = true;
        AnimatorSet shrink = new AnimatorSet();
        // Holding alpha at 1 snaps a frame that was partway through fading back to full opacity
        // for the shrink.
        shrink.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 1.4f, 1f),
                ObjectAnimator.ofFloat(this, "scaleY", 1.4f, 1f),
                ObjectAnimator.ofFloat(this, "alpha", 1f, 1f));
        shrink.setDuration(300);
        ObjectAnimator fade = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        fade.setDuration(500);
        mAnimator = new AnimatorSet();
        mAnimator.playSequentially(shrink, fade);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mFocusing = false;
            }
        });
        mAnimator.start();
    }

    public boolean isFocusing() {
        return mFocusing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half of the stroke falls outside the rectangle's edge, so the rectangle is inset by half
        // the width. A 6 px stroke is drawn from 3 to width minus 3 and stays whole inside the
        // view.
        float inset = mPaint.getStrokeWidth() / 2;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, mPaint);
    }
}
