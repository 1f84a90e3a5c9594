/*
 * Receives taken picture bytes with the orientation recorded at capture.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera;

public interface PictureListener {
    void onPictureTaken(byte[] data, int orientation);
}
