/*
 * Callbacks an engine uses to report errors, sensor changes and flash support.
 */
package com.iflytek.ebg.views.camera;

public interface OnCameraListener {
    void onError(Exception exception);

    void onSensorChanged(int rotationSensor, int deviceSensor);

    void onFlashSupport(boolean supportFlash);
}
