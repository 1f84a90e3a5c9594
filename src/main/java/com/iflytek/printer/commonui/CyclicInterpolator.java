/*
 * Shifts an animation's input forward by a fixed offset and wraps it back into 0..1 before easing.
 * This lets several animations share one timing but run out of phase.
 */
package com.iflytek.printer.commonui;

import android.view.animation.AccelerateDecelerateInterpolator;

class CyclicInterpolator extends AccelerateDecelerateInterpolator
{
    final LoadingIndicatorView view;
    final float progressOffset;

    CyclicInterpolator(LoadingIndicatorView view, float progressOffset)
    {
        this.view = view;
        this.progressOffset = progressOffset;
    }

    @Override
    public float getInterpolation(float input)
    {
        float result = input + progressOffset;
        // For example, offset 0.3 and input 0.8 give 1.1, which wraps to 0.1.
        if (result > 1.0f)
        {
            result -= 1.0f;
        }
        return super.getInterpolation(result);
    }
}
