/*
 * Turns pinch gestures into a zoom level on a ClipImageView. Each change in the detector's scale
 * factor is added to the level, and the result is clamped to 0.1–3.0. touchLocked stays true while
 * a pinch is in progress.
 */
package com.iflytek.printer.commonui;

import android.view.ScaleGestureDetector;

class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener
{
    final ClipImageView view;
    float lastScale;

    ScaleListener(ClipImageView clipImageView)
    {
        view = clipImageView;
        lastScale = 1;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector)
    {
        ClipImageView clipImageView = view;
        // For example, a previous factor of 1.0 and a current factor of 1.2 add 0.2 to scale.
        clipImageView.scale += detector.getScaleFactor() - lastScale;
        clipImageView = view;
        clipImageView.scale = Math.max(0.1f, Math.min(clipImageView.scale, 3.0f));
        lastScale = detector.getScaleFactor();
        view.invalidate();
        // Returning false makes the detector keep measuring its factor from the gesture start,
        // which the difference from lastScale relies on.
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector)
    {
        lastScale = detector.getScaleFactor();
        view.touchLocked = true;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector)
    {
        view.touchLocked = false;
    }
}
