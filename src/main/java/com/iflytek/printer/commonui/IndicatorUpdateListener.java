/*
 * Copies one animator's current value into the view's scales array at a fixed index. It then
 * invalidates the view so the next draw uses the new scale.
 */
package com.iflytek.printer.commonui;

import android.animation.ValueAnimator;

class IndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final int index;
    final LoadingIndicatorView view;

    IndicatorUpdateListener(LoadingIndicatorView loadingIndicatorView, int index)
    {
        view = loadingIndicatorView;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        // The cast assumes the animator produces Float values.
        view.scales[index] = (float) animation.getAnimatedValue();
        view.invalidate();
    }
}
