/*
 * Drives a device camera through the legacy android.hardware.Camera API for a Camera2TextureView.
 * openCamera picks the first camera whose facing matches mFacing. It sets focus, flash, preview
 * size and picture size on one cached Camera.Parameters object, then starts preview into the
 * view's SurfaceTexture. The other methods edit that same cached object and push it back with
 * setParameters, so they need an earlier successful openCamera. A capture runs through
 * takePicture, an optional autofocus pass, then captureStillPicture, which hands the JPEG bytes
 * and their rotation to the picture listener.
 */
package com.iflytek.ebg.views.camera;

import android.graphics.Rect;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.base.log.Logger2;
import com.iflytek.cbg.common.util.ListUtils2;

import java.util.Collections;
import java.util.List;

class Camera1Engine extends BaseCameraEngine {
    private static final String TAG = "Camera1Engine";

    private Camera mCamera;
    /**
     * Cached copy edited by the setters here and written back with setParameters; openCamera
     * replaces it each time.
     */
    private Camera.Parameters mCameraParameters;
    private final Camera.CameraInfo mCameraInfo = new Camera.CameraInfo();
    /**
     * Index of the opened camera, -1 until openCamera finds one matching mFacing; getOrientation
     * and getRotation read it.
     */
    private int mCameraId = -1;
    private Size mPictureSize;

    Camera1Engine(FragmentActivity activity,
                  Camera2TextureView autoFitTextureView,
                  DefOptions options,
                  OnCameraListener onCameraListener) {
        super(activity, autoFitTextureView, options, onCameraListener);

        final int numberOfCameras = Camera.getNumberOfCameras();
        // Only reports the missing cameras; the engine is still built, and openCamera will then
        // find no match and return.
        if (numberOfCameras <= 0 && mOnCameraListener != null) {
            mOnCameraListener.onError(new RuntimeException("没有找到摄像头设备"));
        }
    }

    /**
     * Uses default options and no OnCameraListener, so failures are not passed to the caller;
     * openCamera still logs them.
     */
    public Camera1Engine(FragmentActivity activity, Camera2TextureView autoFitTextureView) {
        this(activity, autoFitTextureView, new DefOptions(), null);
    }

    @Override
    public void openCamera(int width, int height) {
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int numberOfCameras = Camera.getNumberOfCameras();
            // Reset so that a failed search leaves -1 rather than the previous camera's index.
            mCameraId = -1;
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == mFacing) {
                    mCameraId = i;
                    break;
                }
            }
            // No camera with this facing: returns without opening one, leaving mCamera and
            // mCameraParameters as they were.
            if (mCameraId < 0) {
                Logger2.warn(TAG, "未找到指定的摄像头");
                return;
            }
            Camera.getCameraInfo(mCameraId, mCameraInfo);
            mCamera = Camera.open(mCameraId);
            mCameraParameters = mCamera.getParameters();
            // 设置对焦模式
            final List<String> focusModes = mCameraParameters.getSupportedFocusModes();
            // Continuous-picture focus is used only when auto focus is enabled and the mode is
            // listed; setAfAvailable records the outcome so takePicture knows whether to run an
            // autofocus pass first.
            if (isAutoFocus() && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                mCameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                setAfAvailable(true);
            } else {
                setAfAvailable(false);
            }
            mCamera.cancelAutoFocus();

            // 设置闪光灯
            List<String> flashModes = mCameraParameters.getSupportedFlashModes();
            if (ListUtils2.isNotEmpty(flashModes)) {
                // A list holding only FLASH_MODE_OFF means no usable flash, so it is treated the
                // same as an empty or null list.
                if (flashModes.size() == 1 && flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    setFlashSupport(false);
                } else {
                    setFlashSupport(true);
                    // Reapplies the stored mFlash value; switchFlash calls setParameters itself,
                    // which works here because mCamera and mCameraParameters are already set.
                    switchFlash(mFlash);
                }
            } else {
                setFlashSupport(false);
            }

            // The preview size is matched to the surface size passed in, and the picture size is
            // then matched to the chosen preview size, so both follow the same shape;
            // getOptimalSize is inherited.
            List<Size> previewSizes = Size.convert(mCameraParameters.getSupportedPreviewSizes());
            // 最接近预览Surface的尺寸（用于同比例）
            Size previewSize = getOptimalSize(previewSizes, width, height);
            mPreviewSize = previewSize;
            mCameraParameters.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());

            List<Size> takeSizes = Size.convert(mCameraParameters.getSupportedPictureSizes());
            // 拍照图片尺寸，最接近预览尺寸
            Size pictureSize = getOptimalSize(takeSizes, previewSize.getWidth(), previewSize.getHeight());
            mPictureSize = pictureSize;
            mCameraParameters.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());

            // The changes above reach the camera only through this one setParameters call, made
            // before orientation and preview are set up.
            mCamera.setParameters(mCameraParameters);
            mCamera.setDisplayOrientation(getOrientation());
            mCamera.setPreviewTexture(mAutoFitTextureView.getSurfaceTexture());
            mCamera.startPreview();
        } catch (Exception e) {
            // Any exception, including one from Camera.open, is logged and then forwarded to the
            // listener wrapped in a RuntimeException.
            Logger2.error(TAG, "openCamera异常", e);
            if (mOnCameraListener != null) {
                mOnCameraListener.onError(new RuntimeException("打开相机失败", e));
            }
        }
    }

    @Override
    public void closeCamera() {
        // Does nothing when no camera is open; nulling mCamera makes a repeated call, such as the
        // one in switchCamera, do nothing.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void switchCamera() {
        // The current camera is released before the other one is opened, and the new one reuses
        // the view's current size.
        closeCamera();

        if (mFacing == android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK) {
            mFacing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            mFacing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        }

        openCamera(mAutoFitTextureView.getWidth(), mAutoFitTextureView.getHeight());
    }

    @Override
    public void switchFlash(int flashValue) {
        // Returns before touching the camera when flash is unsupported, so mFlash keeps its old
        // value.
        if (!isFlashSupport()) {
            return;
        }
        mFlash = flashValue;

        // Values 0 to 3 select off, on, auto and torch; any other value leaves the flash mode
        // unchanged but is still stored in mFlash before setParameters runs.
        switch (mFlash) {
            case 0:
                mCameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                break;
            case 1:
                mCameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                break;
            case 2:
                mCameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                break;
            case 3:
                mCameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                break;
        }
        mCamera.setParameters(mCameraParameters);

    }

    @Override
    public void takePicture() {
        // The capturing flag blocks a second capture until the JPEG callback in
        // captureStillPicture clears it.
        if (isCapturing()) {
            return;
        }
        setCapturing(true);
        // With continuous focus in use, it cancels that and runs one autofocus pass, then captures
        // whether or not focus succeeded.
        if (isAfAvailable() && isAutoFocus()) {
            mCamera.cancelAutoFocus();
            mCamera.autoFocus((success, camera) -> captureStillPicture());
        } else {
            captureStillPicture();
        }
    }

    @Override
    public void focusOn(View view, MotionEvent event) {
        // Stops any running focus and keeps the current mode so that the autofocus callback can
        // restore it.
        mCamera.cancelAutoFocus();
        final String oldFocusMode = mCameraParameters.getFocusMode();
        Rect rect = FocusRegionHelper.get(event.getX(), event.getY(), view.getWidth(), view.getHeight());
        // The region is a 300-unit square around the touch in the -1000 to 1000 space that
        // Camera.Area uses, given the weight 1000.
        final List<Camera.Area> focusAreas = Collections.singletonList(new Camera.Area(rect, 1000));
        // Areas and macro mode are set only when the camera accepts focus areas; metering areas
        // are checked separately, so either can apply without the other.
        if (mCameraParameters.getMaxNumFocusAreas() > 0) {
            mCameraParameters.setFocusAreas(focusAreas);
            mCameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
        }
        if (mCameraParameters.getMaxNumMeteringAreas() > 0) {
            mCameraParameters.setMeteringAreas(focusAreas);
        }
        mCamera.setParameters(mCameraParameters);
        // Restores the saved focus mode once the focus run ends, whatever its result.
        mCamera.autoFocus((success, camera) -> {
            mCameraParameters.setFocusMode(oldFocusMode);
            camera.setParameters(mCameraParameters);
        });
    }

    @Override
    public void zoomIn() {
        if (!mCameraParameters.isZoomSupported()) {
            return;
        }
        int value = mCameraParameters.getZoom();
        // Moves one zoom step up and stops at getMaxZoom; setParameters runs even when the limit
        // is reached.
        if (value < mCameraParameters.getMaxZoom()) {
            mCameraParameters.setZoom(++value);
        }
        mCamera.setParameters(mCameraParameters);
    }

    @Override
    public void zoomOut() {
        if (!mCameraParameters.isZoomSupported()) {
            return;
        }
        int value = mCameraParameters.getZoom();
        // Moves one zoom step down and stops at 0.
        if (value > 0) {
            mCameraParameters.setZoom(--value);
        }
        mCamera.setParameters(mCameraParameters);
    }

    @Override
    public boolean supportTouchFocus() {
        if (mCamera == null) {
            return false;
        }
        // Reads fresh parameters from the camera rather than the cache; touch focus counts as
        // supported only when FOCUS_MODE_AUTO is listed, and it is false while no camera is open.
        final Camera.Parameters parameters = mCamera.getParameters();
        if (parameters == null) {
            return false;
        }
        final List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        return supportedFocusModes != null
                && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    private void captureStillPicture() {
        // Computed once and used for the JPEG rotation and the listener, so both agree. The
        // display orientation comes from getOrientation.
        final int rotation = getRotation();
        mCamera.setDisplayOrientation(getOrientation());
        mCameraParameters.setRotation(rotation);
        mCamera.setParameters(mCameraParameters);
        // Only the JPEG callback is given. Capture stops the preview, so the callback restarts it
        // and only then clears the capturing flag, which allows the next takePicture.
        mCamera.takePicture(null, null, null, (data, camera) -> {
            mOnPictureListener.onCameraPictureTaken(data, rotation);
            camera.cancelAutoFocus();
            camera.startPreview();
            setCapturing(false);
        });
    }

    /**
     * 计算预览显示方向
     */
    private int getOrientation() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

        Camera.getCameraInfo(mCameraId, cameraInfo);

        // Back camera mounted at 90 with mSensorDegrees 0: (90 - 0 + 360) % 360 = 90; the +360
        // keeps the result non-negative when mSensorDegrees exceeds the mount angle. Front camera
        // at 270 with mSensorDegrees 0: (270 + 0 + 180) % 360 = 90.
        if (isBackCamera()) {
            return (cameraInfo.orientation - mSensorDegrees + 360) % 360;
        } else {
            return (cameraInfo.orientation + mSensorDegrees + 180) % 360;
        }
    }

    @Override
    public int getRotation() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

        Camera.getCameraInfo(mCameraId, cameraInfo);

        // Same as getOrientation for the back camera; for the front camera the sum adds 360, so a
        // 270 mount with mSensorDegrees 0 gives 270 here against 90 from getOrientation.
        if (isBackCamera()) {
            return (cameraInfo.orientation - mSensorDegrees + 360) % 360;
        } else {
            return (cameraInfo.orientation + mSensorDegrees + 360) % 360;
        }
    }
}
