/*
 * Sequences the focus marker's animations. When a focus animation starts, the marker becomes fully
 * visible; when it ends, the view is told focusing finished and the marker fades out over 500 ms.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera;

import android.animation.Animator;
import android.animation.ObjectAnimator;

class FocusAnimatorListener implements Animator.AnimatorListener {

    final FocusView focusView;

    FocusAnimatorListener(FocusView focusView) {
        this.focusView = focusView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        focusView.setAlpha(1f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        focusView.onFocusFinished();

        // The fade animator is created once and cached on the view, so later focus cycles restart
        // it without adding another listener.
        if (focusView.fadeOutAnimator == null) {
            focusView.fadeOutAnimator = ObjectAnimator.ofFloat(focusView, "alpha", new float[] {
                    1.f, 0f });
            focusView.fadeOutAnimator.setDuration( 500);

            focusView.fadeOutAnimator.addListener(new FadeOutListener(this));
        }

        focusView.fadeOutAnimator.start();

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
