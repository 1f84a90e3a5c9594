/*
 * Subclasses build on this base as follows. The constructor copies the options and prepares an
 * orientation listener. onResume enables that listener and opens the camera through the subclass's
 * openCamera, now or once the texture appears; onPause undoes both. While opening, subclasses
 * report autofocus and flash support and pick sizes with getOptimalSize. The capturing flag keeps
 * takePicture to one capture at a time.
 */
package com.iflytek.ebg.views.camera;

import android.graphics.SurfaceTexture;
import android.view.OrientationEventListener;
import android.view.TextureView;

import androidx.fragment.app.FragmentActivity;

import java.util.Collections;
import java.util.List;

/**
 * What both camera engines share: the options, the state flags, the sensor direction (device
 * rotation in steps of 90, reported to the listener when it changes), and opening the camera once
 * the preview surface is there.
 */
abstract class BaseCameraEngine implements ICameraEngine {
    protected final FragmentActivity mActivity;
    protected final Camera2TextureView mAutoFitTextureView;
    protected final OnCameraListener mOnCameraListener;
    /**
     * Set through setOnPictureListener and may still be null, so users check it first.
     */
    protected ICameraPictureTakenListener mOnPictureListener;

    /**
     * Holds a legacy Camera.CameraInfo facing constant, as isBackCamera shows; any value but
     * CAMERA_FACING_BACK counts as front.
     */
    protected int mFacing;
    protected int mFlash;
    /**
     * The size actually chosen, written by the subclass on open; the two fields below are only
     * requests that getOptimalSize checks first.
     */
    protected Size mPreviewSize;
    protected Size mPreviewSizeForFront;
    protected Size mPreviewSizeForBack;
    /** Device rotation: one of SENSOR_UP, SENSOR_LEFT, SENSOR_DOWN, SENSOR_RIGHT. */
    protected int mSensorDegrees = SENSOR_UP;

    /**
     * mAutoFocus is what was asked for and mAfAvailable what the opened camera offers;
     * Camera2Engine requests autofocus only when both are true.
     */
    private boolean mAutoFocus;
    private boolean mAfAvailable;
    private boolean mFlashSupport;
    /**
     * Set before a capture and cleared when the picture arrives, the capture fails or the camera
     * closes.
     */
    private boolean mCapturing;
    private final OrientationEventListener mOrientationListener;

    BaseCameraEngine(FragmentActivity activity, Camera2TextureView textureView, DefOptions options,
                     OnCameraListener onCameraListener) {
        mActivity = activity;
        mAutoFitTextureView = textureView;
        mOnCameraListener = onCameraListener;
        mFacing = options.getFacing();
        mFlash = options.getFlash();
        mAutoFocus = options.isAutoFocus();
        // Enabled only between onResume and onPause, so rotation is tracked only while the camera
        // is in use.
        mOrientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Reported while the device lies flat; the last rotation is kept.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Rounds to the nearest multiple of 90 and wraps 360 to 0: 44 gives 0, 45 gives
                // 90, 300 gives 270, and 350 gives (395 / 90 * 90) % 360 = 0.
                int degrees = ((orientation + 45) / 90 * 90) % 360;
                if (degrees != mSensorDegrees) {
                    int old = mSensorDegrees;
                    mSensorDegrees = degrees;
                    if (mOnCameraListener != null) {
                        mOnCameraListener.onSensorChanged(old, degrees);
                    }
                }
            }
        };
    }

    /**
     * Opens the camera at once when the preview surface exists, otherwise when it appears.
     */
    @Override
    public void onResume() {
        // Without a usable sensor the rotation stays at its last value.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }
        // If the view already has its surface, the camera opens right away at the view's current
        // size.
        if (mAutoFitTextureView.isAvailable()) {
            openCamera(mAutoFitTextureView.getWidth(), mAutoFitTextureView.getHeight());
        } else {
            // This listener ignores size changes, so sizes are picked only from the size the
            // surface first had.
            mAutoFitTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    openCamera(width, height);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
        }
    }

    @Override
    public void onPause() {
        mOrientationListener.disable();
        // The camera is released on every pause; onResume opens it again.
        closeCamera();
    }

    /**
     * Preview sizes wanted for the front and the back camera; null lets the engine choose.
     */
    @Override
    public void setPreviewSize(Size previewSizeForFront, Size previewSizeForBack) {
        mPreviewSizeForFront = previewSizeForFront;
        mPreviewSizeForBack = previewSizeForBack;
    }

    @Override
    public int getCameraFacing() {
        return mFacing;
    }

    protected boolean isBackCamera() {
        return mFacing == android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    @Override
    public void setAutoFocus(boolean autoFocus) {
        mAutoFocus = autoFocus;
    }

    @Override
    public boolean isAutoFocus() {
        return mAutoFocus;
    }

    protected void setAfAvailable(boolean available) {
        mAfAvailable = available;
    }

    protected boolean isAfAvailable() {
        return mAfAvailable;
    }

    /**
     * Subclasses call this after reading the hardware, so the listener learns whether flash can be
     * used.
     */
    protected void setFlashSupport(boolean support) {
        mFlashSupport = support;
        if (mOnCameraListener != null) {
            mOnCameraListener.onFlashSupport(support);
        }
    }

    protected boolean isFlashSupport() {
        return mFlashSupport;
    }

    protected boolean isCapturing() {
        return mCapturing;
    }

    protected void setCapturing(boolean capturing) {
        mCapturing = capturing;
    }

    @Override
    public void setOnPictureListener(ICameraPictureTakenListener listener) {
        mOnPictureListener = listener;
    }

    /**
     * The size wanted for the camera in use when it is offered; otherwise, of the sizes at least
     * as large as width x height (either way round), the one with the aspect ratio nearest to it
     * and then the smallest; otherwise the largest size.
     */
    protected Size getOptimalSize(List<Size> sizes, int width, int height) {
        // Only an exact width and height match counts; a wanted size the camera lacks falls
        // through to the ratio search.
        Size wanted = isBackCamera() ? mPreviewSizeForBack : mPreviewSizeForFront;
        if (wanted != null) {
            for (Size size : sizes) {
                if (size.getWidth() == wanted.getWidth() && size.getHeight() == wanted.getHeight()) {
                    return size;
                }
            }
        }
        // Compares orientation-free: a 1080 x 1920 view and a 1920 x 1080 size both have long side
        // 1920 and short side 1080.
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        // A zero short side gives ratio 0, so the search then prefers the least elongated sizes.
        float ratio = shortSide == 0 ? 0 : (float) longSide / shortSide;
        Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Size size : sizes) {
            int l = Math.max(size.getWidth(), size.getHeight());
            int s = Math.min(size.getWidth(), size.getHeight());
            // Skips sizes smaller than the view on either side, so a size chosen here is at least
            // as large as the view.
            if (l < longSide || s < shortSide || s == 0) {
                continue;
            }
            float diff = Math.abs((float) l / s - ratio);
            // A size wins if its ratio is more than 0.01 closer, or within 0.01 with a smaller
            // area (products in long to avoid overflow). For a 1080 x 1920 view, 1280 x 720 is
            // skipped, 1920 x 1080 and 2560 x 1440 both differ by 0, and 1920 x 1080 wins by area.
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && (long) l * s < (long) best.getWidth() * best.getHeight())) {
                best = size;
                bestDiff = diff;
            }
        }
        // Fallback when no size is large enough; Collections.max throws NoSuchElementException on
        // an empty list.
        return best != null ? best : Collections.max(sizes, new SizeComparator());
    }
}
