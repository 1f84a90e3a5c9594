/*
 * Handles the camera's picture callback: it stops the preview, clears the capturing flag so
 * takePicture is accepted again, and passes the bytes and last sensed orientation to the listener,
 * if one is set.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera;

import android.hardware.Camera;

class PictureHandler implements Camera.PictureCallback {

    final CameraPreview preview;

    PictureHandler(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        try {
            preview.stopPreview();
        } catch (Exception e) { }
        preview.isCapturing = false;
        if (preview.pictureListener != null) {
            preview.pictureListener.onPictureTaken(data, preview.orientation);
        }
    }
}
