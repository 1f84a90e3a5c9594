/*
 * TextureView that hosts a camera engine and turns touches into focus requests. initEngine builds
 * either a Camera2Engine or a Camera1Engine bound to this view, and does so only once.
 * takePicture, switchCamera, closeCamera and the facing methods forward to that engine and expect
 * initEngine to have run. When a FocusView has been supplied, a one-finger tap asks the engine to
 * focus at that point and moves the FocusView there to animate.
 */
package com.iflytek.ebg.views.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;

import androidx.fragment.app.FragmentActivity;

import com.base.log.Logger2;

public class Camera2TextureView extends TextureView  {
    private static final String TAG = "Camera2TextureView";
    private ICameraEngine mCameraEngine;
    private FocusView mFocusView;
    private int mRatioWidth = 0;
    private int mRatioHeight = 0;

    public Camera2TextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public Camera2TextureView(Context context) {
        this(context, null);
    }

    public Camera2TextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    
    private void init(Context context) {
        // Consumes every touch event; only a one-pointer ACTION_DOWN starts focusing, so
        // multi-touch and drags do nothing.
        setOnTouchListener((view, event) -> {
            final int pointerCount = event.getPointerCount();

            if (event.getAction() == MotionEvent.ACTION_DOWN && pointerCount == 1) {
                focusOn(event);
            }

            return true;
        });
    }

    private void focusOn(MotionEvent event) {
        // Ignores taps while there is no engine or FocusView, or while the FocusView reports that
        // it is still focusing.
        if (null == mCameraEngine || null == mFocusView || mFocusView.isFocusing()) {
            return;
        }
        // 触屏聚焦
        if (!mCameraEngine.supportTouchFocus()) {
            return;
        }
        mCameraEngine.focusOn(this, event);

        int focusWidth = mFocusView.getWidth();
        int focusHeight = mFocusView.getHeight();

        // 将聚焦View的中心点设置为触屏点
        mFocusView.setX(event.getX() - focusWidth / 2);
        mFocusView.setY(event.getY() - focusHeight / 2);

        mFocusView.beginFocus();

    }

    public void setFocusView(FocusView focusView) {
        mFocusView = focusView;
    }

    public ICameraEngine initEngine(FragmentActivity activity, boolean useFrontCamera, boolean useCamera2, ICameraPictureTakenListener listener, OnCameraListener onCameraListener) {
        // A second call returns the existing engine and ignores the new arguments, including both
        // listeners.
        if (mCameraEngine != null) {
            Logger2.warn(TAG, "不能重复初始化");
            return mCameraEngine;
        }

        DefOptions options = new DefOptions();
        // Facing 1 and 0 match Camera.CameraInfo CAMERA_FACING_FRONT and CAMERA_FACING_BACK.
        if (useFrontCamera) {
            options.setFacing(1);
        } else {
            options.setFacing(0);
        }
        if (useCamera2) {
            mCameraEngine = new Camera2Engine(activity, this, options, onCameraListener);
        } else {
            mCameraEngine = new Camera1Engine(activity, this, options, onCameraListener);
        }
        mCameraEngine.setOnPictureListener(listener);
        return mCameraEngine;
    }

    public void setAspectRatio(int width, int height) {

    }

    public void takePicture() {
        mCameraEngine.takePicture();
    }

    public void switchCamera() {
        mCameraEngine.switchCamera();
    }

    public boolean isFrontFacingCamera() {
        return mCameraEngine.getCameraFacing() == 1;
    }

    public void setCameraFacing(boolean front) {
        int facing = 0;
        if (front) {
            facing = 1;
        }
        // Switches only when the current facing differs, so asking for the facing already in use
        // keeps the camera open.
        if (mCameraEngine.getCameraFacing() != facing) {
            switchCamera();
        }
    }
    public void closeCamera() {
        mCameraEngine.closeCamera();
    }
    /**
     * Centers the FocusView and plays its animation without asking the engine to focus; exceptions
     * thrown here are only logged.
     */
    public void focusFromSensor() {

        if (null == mFocusView || mFocusView.isFocusing()) {
            return;
        }

        if (null == mCameraEngine || !mCameraEngine.supportTouchFocus()) {
            return;
        }
        try {
            mFocusView.setX((getWidth() - mFocusView.getWidth()) / 2);
            mFocusView.setY((getHeight() - mFocusView.getHeight()) / 2);
            mFocusView.beginFocus();
        } catch (Exception e) {
            Logger2.warn(TAG, "setFocus err: " + e.getMessage());
        }
    }
}
