/*
 * Contract for the camera engines that Camera2TextureView creates and drives: opening and closing
 * at a surface size, capture, camera and flash switching, focus and zoom. Captured pictures go to
 * an ICameraPictureTakenListener.
 */
package com.iflytek.ebg.views.camera;

import android.view.MotionEvent;
import android.view.View;

/**
 * 相机引擎的抽象接口
 */
public interface ICameraEngine {

    String PICTURE_TYPE = ".jpg";
    String VIDEO_TYPE = ".mp4";

    void onResume();
    void onPause();

    /**
     * Device orientations in degrees, one for each quarter turn.
     */
    int SENSOR_UP = 0;
    int SENSOR_LEFT = 90;
    int SENSOR_DOWN = 180;
    int SENSOR_RIGHT = 270;

    void openCamera(int width, int height);
    void closeCamera();

    void setPreviewSize(Size previewSize, Size pictureSize);
    void takePicture();
    void switchCamera();
    void switchFlash(int flashValue);

    /**
     * 获取拍照图片的旋转角度
     */
    int getRotation();

    /**
     * 获取相机类型，前置、后置
     * @return {@link android.hardware.Camera.CameraInfo#CAMERA_FACING_BACK}、{@link android.hardware.Camera.CameraInfo#CAMERA_FACING_FRONT}
     */
    int getCameraFacing();

    void setAutoFocus(boolean autoFocus);
    boolean isAutoFocus();
    void focusOn(View focusView, MotionEvent event);

    void zoomIn();
    void zoomOut();
    boolean supportTouchFocus();

    void setOnPictureListener(ICameraPictureTakenListener listener);
}
