/*
 * openCamera finds the camera that faces the wanted way, picks the preview and JPEG sizes, records
 * autofocus and flash support, creates the ImageReader and opens the device. onOpened then runs
 * startPreview, which builds the preview request and session, and onConfigured starts the
 * repeating request. Zoom, focus and flash edit the shared preview builder and reissue it through
 * repeatPreview. takePicture sets the capturing flag, which onImageAvailable or a failed capture
 * clears on the UI thread. switchCamera closes the camera and reopens it with the other facing.
 */
package com.iflytek.ebg.views.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.base.log.Logger2;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * Preview and capture engine on android.hardware.camera2: a repeating preview request into the
 * texture view, and a still JPEG capture through an ImageReader whose bytes go to the picture
 * listener with the rotation that was asked for. All camera work runs on its own thread.
 */
class Camera2Engine extends BaseCameraEngine {
    private static final String TAG = "Camera2Engine";

    private final CameraManager mCameraManager;
    /**
     * Not cleared by closeCamera, so getRotation keeps using the last camera's values until the
     * next open.
     */
    private CameraCharacteristics mCharacteristics;
    private CameraDevice mCameraDevice;
    private CameraCaptureSession mSession;
    /**
     * Created by startPreview; zoom, focusOn and switchFlash each change it and reissue it, so
     * every change keeps the earlier ones.
     */
    private CaptureRequest.Builder mPreviewBuilder;
    private ImageReader mImageReader;
    private Surface mPreviewSurface;
    private HandlerThread mThread;
    private Handler mHandler;
    /**
     * Zoom step from 0 to 10.
     */
    private int mZoomLevel;

    Camera2Engine(FragmentActivity activity, Camera2TextureView textureView, DefOptions options,
                  OnCameraListener onCameraListener) {
        super(activity, textureView, options, onCameraListener);
        mCameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
    }

    /**
     * Created once and reused on every open; the device, session, capture and reader callbacks all
     * run on it.
     */
    private void startThread() {
        if (mThread == null) {
            mThread = new HandlerThread(TAG);
            mThread.start();
            mHandler = new Handler(mThread.getLooper());
        }
    }

    /**
     * Maps the legacy facing to LENS_FACING and returns the first matching id, or null.
     */
    private String findCameraId() throws CameraAccessException {
        int wanted = isBackCamera() ? CameraCharacteristics.LENS_FACING_BACK : CameraCharacteristics.LENS_FACING_FRONT;
        for (String id : mCameraManager.getCameraIdList()) {
            Integer facing = mCameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (facing != null && facing == wanted) {
                return id;
            }
        }
        return null;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void openCamera(int width, int height) {
        try {
            // With no matching camera the problem is only logged; the listener hears nothing.
            String cameraId = findCameraId();
            if (cameraId == null) {
                Logger2.warn(TAG, "未找到指定的摄像头");
                return;
            }
            startThread();
            mCharacteristics = mCameraManager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = mCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // The preview size is fitted to the view, then the JPEG size is fitted to the preview
            // size, so a still keeps the on-screen aspect ratio.
            Size previewSize = getOptimalSize(Size.convert(map.getOutputSizes(SurfaceTexture.class)), width, height);
            Size pictureSize = getOptimalSize(Size.convert(map.getOutputSizes(ImageFormat.JPEG)),
                    previewSize.getWidth(), previewSize.getHeight());
            mPreviewSize = previewSize;
            int[] afModes = mCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            // Only continuous-picture autofocus counts, as that is the mode the preview and still
            // requests ask for.
            setAfAvailable(afModes != null && contains(afModes, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE));
            Boolean flash = mCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            // A missing key counts as no flash; the listener is told before the device is open.
            setFlashSupport(flash != null && flash);

            // Two buffers let one image be read while another is written; the listener runs on the
            // camera thread.
            mImageReader = ImageReader.newInstance(pictureSize.getWidth(), pictureSize.getHeight(), ImageFormat.JPEG, 2);
            mImageReader.setOnImageAvailableListener(this::onImageAvailable, mHandler);
            // Captured so onOpened can tell whether this open is still current: if closeCamera or
            // another open has replaced mImageReader in the meantime, the late device is closed at
            // once.
            final ImageReader reader = mImageReader;
            mCameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    if (mImageReader != reader) {
                        camera.close();
                        return;
                    }
                    mCameraDevice = camera;
                    startPreview();
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    camera.close();
                    mCameraDevice = null;
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    camera.close();
                    mCameraDevice = null;
                    reportError(new RuntimeException("打开相机失败, error " + error));
                }
            }, mHandler);
        } catch (Exception e) {
            Logger2.error(TAG, "openCamera异常", e);
            // Any failure here, including a refused permission or CameraAccessException, reaches
            // the listener as a RuntimeException with the cause.
            reportError(new RuntimeException("打开相机失败", e));
        }
    }

    private void reportError(RuntimeException e) {
        if (mOnCameraListener != null) {
            // Callbacks arrive on the camera thread, so errors are posted to the UI thread.
            mActivity.runOnUiThread(() -> mOnCameraListener.onError(e));
        }
    }

    private void startPreview() {
        try {
            SurfaceTexture texture = mAutoFitTextureView.getSurfaceTexture();
            // Set before making the Surface so the camera streams at the chosen preview size
            // rather than the view's size.
            texture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            Surface surface = new Surface(texture);
            mPreviewSurface = surface;
            mPreviewBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            mPreviewBuilder.addTarget(surface);
            if (isAutoFocus() && isAfAvailable()) {
                mPreviewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            }
            applyFlash(mPreviewBuilder);
            // Both outputs go into the session, so takePicture can later target the reader's
            // surface without reconfiguring.
            mCameraDevice.createCaptureSession(Arrays.asList(surface, mImageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            // repeatPreview returns early until mSession is set here.
                            mSession = session;
                            repeatPreview();
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            reportError(new RuntimeException("打开相机失败"));
                        }
                    }, mHandler);
        } catch (Exception e) {
            Logger2.error(TAG, "startPreview异常", e);
            reportError(new RuntimeException("打开相机失败", e));
        }
    }

    private void repeatPreview() {
        // Before the session exists, zoom or flash changes only stay in the builder and take
        // effect when onConfigured calls this.
        if (mSession == null || mPreviewBuilder == null) {
            return;
        }
        try {
            // Replaces the running repeating request, so the latest builder state applies from the
            // next frames.
            mSession.setRepeatingRequest(mPreviewBuilder.build(), null, mHandler);
        } catch (Exception e) {
            Logger2.warn(TAG, "preview err: " + e.getMessage());
        }
    }

    private void applyFlash(CaptureRequest.Builder builder) {
        // Without a flash unit the request keeps the template's exposure and flash settings.
        if (!isFlashSupport()) {
            return;
        }
        // Code 1 forces flash on each capture, 2 lets auto-exposure decide, 3 keeps the torch lit,
        // and any other value turns flash off.
        switch (mFlash) {
            case 1:
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                break;
            case 2:
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                break;
            case 3:
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                break;
            default:
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                break;
        }
    }

    private void onImageAvailable(ImageReader reader) {
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        // A JPEG image holds the encoded file in its single plane; the bytes are copied out
        // because the buffer is invalid after close.
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        image.close();
        // Rotation is read again when the image arrives, from the device rotation at that moment.
        final int rotation = getRotation();
        mActivity.runOnUiThread(() -> {
            if (mOnPictureListener != null) {
                mOnPictureListener.onCameraPictureTaken(data, rotation);
            }
            // Cleared on the UI thread after the listener has run.
            setCapturing(false);
        });
    }

    @Override
    public void closeCamera() {
        // Releases the session, device, reader and surface in that order; nulling each one makes a
        // second close do nothing.
        if (mSession != null) {
            mSession.close();
            mSession = null;
        }
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
        if (mPreviewSurface != null) {
            mPreviewSurface.release();
            mPreviewSurface = null;
        }
        // A capture still in flight is abandoned, so the flag is cleared for the next open.
        setCapturing(false);
    }

    @Override
    public void takePicture() {
        // One capture at a time, and only once the device and session are ready.
        if (isCapturing() || mCameraDevice == null || mSession == null) {
            return;
        }
        setCapturing(true);
        try {
            CaptureRequest.Builder builder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(mImageReader.getSurface());
            if (isAutoFocus() && isAfAvailable()) {
                builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            }
            // Copies the preview's crop so the still shows the same zoom as the preview.
            Rect crop = mPreviewBuilder == null ? null : mPreviewBuilder.get(CaptureRequest.SCALER_CROP_REGION);
            if (crop != null) {
                builder.set(CaptureRequest.SCALER_CROP_REGION, crop);
            }
            applyFlash(builder);
            // The camera applies this rotation to the JPEG; the listener also receives getRotation
            // when the bytes arrive.
            builder.set(CaptureRequest.JPEG_ORIENTATION, getRotation());
            mSession.capture(builder.build(), new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request,
                                            CaptureFailure failure) {
                    // No image will come, so the flag is cleared here instead of in
                    // onImageAvailable.
                    mActivity.runOnUiThread(() -> setCapturing(false));
                }
            }, mHandler);
        } catch (Exception e) {
            setCapturing(false);
            Logger2.error(TAG, "takePicture异常", e);
        }
    }

    @Override
    public void switchCamera() {
        closeCamera();
        // Flips between the two legacy facings; openCamera finds the camera2 id for the new one.
        mFacing = isBackCamera() ? android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT
                : android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        // Reset because startPreview builds a fresh request with no crop region.
        mZoomLevel = 0;
        openCamera(mAutoFitTextureView.getWidth(), mAutoFitTextureView.getHeight());
    }

    @Override
    public void switchFlash(int flashValue) {
        if (!isFlashSupport()) {
            return;
        }
        // Kept for later requests: takePicture applies it to each still, and startPreview applies
        // it to a new preview.
        mFlash = flashValue;
        if (mPreviewBuilder != null) {
            applyFlash(mPreviewBuilder);
            repeatPreview();
        }
    }

    /**
     * Same rule as the legacy engine: the sensor's mounting angle against the device rotation.
     */
    @Override
    public int getRotation() {
        // 90 is used when the characteristics are unknown or lack the key.
        int sensor = 90;
        if (mCharacteristics != null) {
            Integer value = mCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            if (value != null) {
                sensor = value;
            }
        }
        if (isBackCamera()) {
            // The back camera subtracts the device rotation and the front adds it. With sensor 90
            // and device rotation 90, the back gives (90 - 90 + 360) % 360 = 0 and the front gives
            // 540 % 360 = 180.
            return (sensor - mSensorDegrees + 360) % 360;
        }
        return (sensor + mSensorDegrees + 360) % 360;
    }

    @Override
    public void focusOn(View focusView, MotionEvent event) {
        if (mPreviewBuilder == null || mCharacteristics == null) {
            return;
        }
        Rect active = mCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (active == null) {
            return;
        }
        // FocusRegionHelper works in [-1000, 1000]; the camera wants sensor pixels.
        Rect area = FocusRegionHelper.get(event.getX(), event.getY(), focusView.getWidth(), focusView.getHeight());
        // Maps -1000..1000 onto 0..size, multiplying before dividing to keep integer precision;
        // with an active width of 4000, -1000 becomes 0, 0 becomes 2000 and 1000 becomes 4000.
        Rect sensorRect = new Rect(
                (area.left + 1000) * active.width() / 2000, (area.top + 1000) * active.height() / 2000,
                (area.right + 1000) * active.width() / 2000, (area.bottom + 1000) * active.height() / 2000);
        MeteringRectangle[] regions = {new MeteringRectangle(sensorRect, MeteringRectangle.METERING_WEIGHT_MAX)};
        mPreviewBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, regions);
        mPreviewBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, regions);
        // Switches to single-shot autofocus started by the trigger below; AUTO stays set on later
        // repeating requests.
        mPreviewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        mPreviewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        try {
            // The trigger goes in one capture; in the repeating request it would restart the focus
            // scan every frame.
            mSession.capture(mPreviewBuilder.build(), null, mHandler);
        } catch (Exception e) {
            Logger2.warn(TAG, "focus err: " + e.getMessage());
        }
        // Reset before the repeating request is rebuilt, so only that one capture carries START.
        mPreviewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        repeatPreview();
    }

    @Override
    public void zoomIn() {
        zoom(mZoomLevel + 1);
    }

    @Override
    public void zoomOut() {
        zoom(mZoomLevel - 1);
    }

    /**
     * Ten steps from the whole sensor to its largest digital zoom.
     */
    private void zoom(int level) {
        if (mPreviewBuilder == null || mCharacteristics == null) {
            return;
        }
        Float maxZoom = mCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        Rect active = mCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        // Without digital zoom, or with a maximum of 1, the call does nothing and the step is
        // unchanged.
        if (maxZoom == null || maxZoom <= 1f || active == null) {
            return;
        }
        // Clamped, so zoomIn at 10 and zoomOut at 0 change nothing.
        mZoomLevel = Math.max(0, Math.min(10, level));
        // Grows linearly with the step: with maximum 4 and step 5, zoom = 1 + 3 * 5 / 10 = 2.5,
        // and a 4000 x 3000 array is cropped to 1600 x 1200 at (1200, 900), centred.
        float zoom = 1f + (maxZoom - 1f) * mZoomLevel / 10f;
        int w = (int) (active.width() / zoom);
        int h = (int) (active.height() / zoom);
        int left = (active.width() - w) / 2;
        int top = (active.height() - h) / 2;
        mPreviewBuilder.set(CaptureRequest.SCALER_CROP_REGION, new Rect(left, top, left + w, top + h));
        repeatPreview();
    }

    @Override
    public boolean supportTouchFocus() {
        // False until a camera has been opened, since the characteristics come from openCamera.
        if (mCharacteristics == null) {
            return false;
        }
        Integer regions = mCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        return regions != null && regions > 0;
    }

    private static boolean contains(int[] values, int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }
}
