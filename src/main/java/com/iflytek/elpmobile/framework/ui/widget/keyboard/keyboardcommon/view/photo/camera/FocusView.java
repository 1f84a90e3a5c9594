/*
 * Draws a white outlined rectangle the size of the view and animates it for focusing. startFocus
 * stops any fade-out, then plays a 300 ms shrink from 1.4 times normal size down to normal size,
 * restarting the shrink if it is already running.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The focus frame over the camera preview: startFocus shows it shrinking onto the focus point,
 * then it fades out. isFocusing is true from startFocus until the shrink has ended.
 */
public class FocusView extends View {

    ObjectAnimator fadeOutAnimator;
    private AnimatorSet focusAnimator;
    private boolean focusing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        // Starts fully transparent, so the frame stays hidden until it is shown.
        setAlpha(0f);
    }

    public void startFocus() {
        if (fadeOutAnimator != null) {
            fadeOutAnimator.cancel();
        }
        if (focusAnimator == null) {
            focusAnimator = new AnimatorSet();
            focusAnimator.playTogether(
                    ObjectAnimator.ofFloat(this, "scaleX", 1.4f, 1f),
                    ObjectAnimator.ofFloat(this, "scaleY", 1.4f, 1f));
            focusAnimator.setDuration(300);
            focusAnimator.addListener(new FocusAnimatorListener(this));
        } else {
            focusAnimator.cancel();
        }
        // Set after cancel, because cancelling a running set delivers its end callback, which
        // could otherwise clear the flag right after it was set.
        focusing = true;
        focusAnimator.start();
    }

    public boolean isFocusing() {
        return focusing;
    }

    void onFocusFinished() {
        focusing = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the rectangle's edge, so an inset of half its width keeps it
        // inside the view: at density 2 the stroke is 4 px and the inset is 2 px.
        float inset = paint.getStrokeWidth() / 2;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
    }
}
