/*
 * Records the camera preview surface's size after its first layout and stores the width, height
 * and long-to-short aspect ratio on the activity.
 */
package com.iflytek.printer.camera.takepicture;

import android.view.ViewTreeObserver;

/**
 * Description:预览界面布局监听
 */
class CameraPreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * 外部类
     */
    final CameraActivity activity;

    /**
     * 构造方法
     *
     * @param act 外部类
     */
    CameraPreviewLayoutListener(CameraActivity act) {
        activity = act;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onGlobalLayout() {
        // The listener removes itself first, so only the first global layout is recorded.
        activity.cameraSurface.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.previewWidth = activity.cameraSurface.getWidth();
        activity.previewHeight = activity.cameraSurface.getHeight();
        // The larger side is divided by the smaller, so 1080x1920 gives about 1.78 in either
        // orientation.
        if (activity.previewWidth > activity.previewHeight) {
            activity.aspectRatio = activity.previewWidth / (float)activity.previewHeight;
        }
        else {
            activity.aspectRatio = activity.previewHeight / (float)activity.previewWidth;
        }
    }
}
