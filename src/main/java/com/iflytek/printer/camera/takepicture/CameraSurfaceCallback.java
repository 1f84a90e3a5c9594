package com.iflytek.printer.camera.takepicture;

import android.view.SurfaceHolder;

/**
 * Description:预览界面回调
 */
class CameraSurfaceCallback implements SurfaceHolder.Callback {
    /**
     * 外部类
     */
    final CameraActivity activity;

    /**
     * 构造方法
     *
     * @param act 外部类
     */
    CameraSurfaceCallback(CameraActivity act) {
        activity = act;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Start the preview once the surface exists.
        activity.startPreview();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Stop the running preview before restarting it on the changed surface.

        if (activity.camera != null) {
            // Camera may be null here. Preview is only stopped when a camera is held, and
            // startPreview still runs either way.
            activity.camera.stopPreview();
        }
        activity.startPreview(); // Start or re-start preview with new size
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Release the camera when the surface goes away.
        activity.releaseCamera();
    }

}
