package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Leaves the focus frame invisible once its fade-out has ended or was stopped.
 */
class FadeOutListener extends AnimatorListenerAdapter {
    final FocusAnimatorListener focusListener;

    FadeOutListener(FocusAnimatorListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        focusListener.focusView.setAlpha(0f);
    }
}
