/*
 * Receives captured image bytes together with the rotation in degrees computed for them.
 */
package com.iflytek.ebg.views.camera;

public interface ICameraPictureTakenListener {
    void onCameraPictureTaken(byte[] data, int rotation);
}
