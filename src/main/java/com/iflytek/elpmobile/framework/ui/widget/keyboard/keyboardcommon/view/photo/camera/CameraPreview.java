/*
 * Shows a live camera preview in a SurfaceView and takes JPEG pictures, preferring the back
 * camera. The surface callbacks drive the camera's life: surfaceCreated opens and configures it,
 * surfaceChanged stops, reconfigures and restarts the preview, and surfaceDestroyed releases it.
 * The preview size is the first covering size of a 16:9 ratio, or of the camera's first listed
 * ratio, and pictures reuse it when supported. Taps reach focusOnTouch through TouchFocusListener,
 * and taken pictures reach the PictureListener through PictureHandler, along with the orientation
 * that OrientationListener keeps current.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.SortedSet;

public class CameraPreview extends SurfaceView
        implements Camera.AutoFocusCallback, SurfaceHolder.Callback
{

    /**
     * Set while a takePicture is in flight so repeated calls are ignored; PictureHandler clears it
     * when the picture arrives.
     */
    boolean isCapturing;
    PictureListener pictureListener;
    OrientationEventListener orientationListener;
    /**
     * Coarse device orientation from OrientationListener, one of 0, 90, 180 or 270; it stays 0
     * until the sensor first reports.
     */
    int orientation;

    private SurfaceHolder holder;
    private Camera camera;

    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Rotation applied to the on-screen preview and to taken pictures; it is recomputed by
     * updateDisplayOrientation before each parameter update.
     */
    private int displayOrientation = 90;

    private Context context;
    private final SizeMap sizeMap = new SizeMap();
    /**
     * Keeps doStartPreview from calling startPreview on a running preview; stopPreview clears it.
     */
    private boolean previewing = false;

    private boolean needsRestart = false;

    private boolean restartPending = false;

    private Camera.PictureCallback pictureCallback = new PictureHandler(this);

    /**
     * Time of the last surfaceChanged let through the restart throttle; it starts at 0 so the
     * first check passes.
     */
    private long lastChangeTime = 0;

    FocusView focusView;
    View.OnTouchListener touchListener = new TouchFocusListener(this);

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        holder = getHolder();
        holder.addCallback(this);

        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        setOnTouchListener(touchListener);
    }

    public void scheduleRestart()
    {
        // Both flags are needed so that two surfaceChanged passes, at least 500 ms apart, go
        // through before throttling ends.
        needsRestart = true;
        restartPending = true;
    }

    /**
     * Computes the clockwise rotation that makes the preview upright for this camera and screen
     * rotation. Example: a back camera mounted at 90 on a screen at ROTATION_0 gives
     * (90-0+360)%360 = 90; a front camera at 270 gives (270+0)%360 = 270, then (360-270)%360 = 90
     * to undo the mirroring.
     */
    public void updateDisplayOrientation(Activity activity, int cameraId, android.hardware.Camera camera) {

        android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, cameraInfo);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }

        int result;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (cameraInfo.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }

        displayOrientation = result;
    }

    private void enableOrientationListener()
    {
        // A new listener is created on each surfaceCreated and enabled only when the sensor can
        // report orientation; surfaceDestroyed disables it.
        orientationListener = new OrientationListener(
                this, getContext(), SensorManager.SENSOR_DELAY_NORMAL);

        if ( orientationListener.canDetectOrientation() ) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d("CameraPreview", "surfaceCreated 1");

        try {
            // Without a camera feature, only a toast is shown and camera stays null, so
            // surfaceChanged and takePicture do nothing.
            if (!CameraUtils.hasCamera(getContext())) {
                Toast.makeText(getContext(), "摄像头打开失败！", Toast.LENGTH_SHORT).show();
                return;
            }

            initCamera();
            // Set again here because surfaceDestroyed removes the touch listener.
            setOnTouchListener(touchListener);
            enableOrientationListener();
        } catch (Exception e) {
            Log.e("CameraPreview", "surfaceCreated err: " + e.getMessage());
        }

        Log.d("CameraPreview", "surfaceCreated 2");
    }

    /**
     * Returns true and starts a new window only when more than milliSeconds have passed since the
     * last accepted call; a rejected call leaves lastChangeTime unchanged.
     */
    private boolean isIntervalElapsed(int milliSeconds)
    {
        long currTime = System.currentTimeMillis();

        Log.d("CameraPreview", "lasttime: " + lastChangeTime);

        if ( currTime - lastChangeTime > milliSeconds )
        {
            lastChangeTime = System.currentTimeMillis();
            return true;
        }

        return false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, final int width, int height) {
        Log.d("CameraPreview", "surfaceChanged 1");

        // After scheduleRestart, calls are limited to one per 500 ms: the first one let through
        // clears restartPending, the second clears needsRestart, and after that calls run
        // unthrottled. Calls inside the window return without touching the camera.
        if ( needsRestart )
        {
            if (!isIntervalElapsed(500)) return;

            if ( restartPending ) {
                restartPending = false;
            } else {
                needsRestart = false;
            }
        }

        try {
            if (camera != null) {

                // The preview is stopped before the display and parameters change; a failure is
                // ignored because the preview may not be running.
                try { stopPreview(); } catch (Exception err) { }

                try {
                    camera.setPreviewDisplay(holder);
                    updateCameraParameters();
                    doStartPreview();
                } catch (Exception err) {
                    Log.e("CameraPreview", String.format("surfaceChanged err: %s", err.getMessage()));
                    releaseCamera();
                    initCamera();

                    try {
                        doStartPreview();
                    } catch (Exception ex1) {
                        Log.e("CameraPreview", String.format("doStartPreview after initCamera err: %s", ex1.getMessage()));
                    }
                }

                // Precondition: setFocusView must have been called, because centerFocusView uses
                // focusView without a null check.
                centerFocusView();
            }
        } catch (Exception e) {
            Log.e("CameraPreview", String.format("surfaceChanged err: %s", e.getMessage()));
        }

        Log.d("CameraPreview", "surfaceChanged 2");
    }

    /**
     * Opens a camera when none is held, binds it to this surface and applies parameters; if
     * binding throws an IOException, the camera is released and left null.
     */
    private void initCamera()
    {
        if (camera == null)
        {
            camera = getCameraInstance();
        }

        try {
            camera.setPreviewDisplay(holder);

            updateCameraParameters();
        }
        catch (IOException ioe) {
            Log.e("CameraPreview", String.format("initCamera err: %s", ioe.getMessage()));
            releaseCamera();
        }
    }

    private void releaseCamera()
    {
            if (camera != null)
            {
                camera.release();
                camera        = null;
            }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Taps are detached so no focus work runs while the camera is gone.
        setOnTouchListener(null);

        // release the camera so that other applications can use it
        if (camera != null) {
            camera.release();
            camera = null;
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    /**
     * Starts the preview only when a camera is held and the preview isn't running, so repeated
     * calls such as resumePreview never call startPreview twice.
     */
    private void doStartPreview()
    {
        if (camera != null && !previewing)
        {
            camera.startPreview();
            previewing = true;
        }

        Camera.Parameters params =
                CameraUtils.safeGetParameters(camera, "CameraPreview");
        
        if (params == null) return;
        
        setFocusMode(params);
    }

    /**
     * Package-visible so PictureHandler can stop the preview once a picture arrives; clearing
     * previewing lets resumePreview start it again.
     */
    final void stopPreview()
    {
        if (camera != null)
        {
            camera.stopPreview();
            previewing    = false;
        }
    }

    /**
     * Opens the first back-facing camera that succeeds; each failed open shows a toast and the
     * loop moves on. If none opens, it tries camera 0 and returns null when that fails too.
     */
    private Camera getCameraInstance() {
        Camera c = null;
        try {

            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int cameraCount = Camera.getNumberOfCameras();

            for ( int camIdx = 0; camIdx < cameraCount && c == null; camIdx++ ) {
                Camera.getCameraInfo( camIdx, cameraInfo );
                if ( cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) { // 后摄像头
                    try {
                        c = Camera.open( camIdx );
                    } catch (RuntimeException e) {
                        Toast.makeText(getContext(), "摄像头打开失败！", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            if ( c == null ) {
                c = Camera.open( 0 );
            }

        } catch (Exception e) {
            // Camera is not available (in use or does not exist)
            Toast.makeText(getContext(), "摄像头打开失败！", Toast.LENGTH_SHORT).show();
        }
        return c; // returns null if camera is unavailable
    }

    private void updateCameraParameters() {

        // Requires the view's context to be an Activity; the rotation is computed for camera id 0.
        updateDisplayOrientation((Activity)context, 0, camera);

        if (camera == null) {
            return;
        }

        Camera.Parameters parameters = camera.getParameters();

        setParameters(parameters);

        try {
            camera.setParameters(parameters);
        } catch (Exception err) {
            Log.e("CameraPreview", "updateCameraParameters 1 err: " + err.getMessage());

            // A rejected setParameters is retried once with fresh parameters carrying only the
            // preview size and rotation. A second failure is only logged.
            try {
                Camera.Parameters fallback = camera.getParameters();
                fallback.setPreviewSize(parameters.getPreviewSize().width, parameters.getPreviewSize().height);
                fallback.setRotation(displayOrientation);
                camera.setParameters(fallback);
            } catch (Exception ex1) {
                Log.e("CameraPreview", "updateCameraParameters 2 err: " + ex1.getMessage());
            }
        }
    }

    /**
     * The picture gets the same resolution as the preview when the camera supports it, so the
     * preview size must already be set.
     */
    private void setPictureSize(Camera.Parameters parameters) {
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        if (pictureSizes == null || !pictureSizes.contains(parameters.getPreviewSize())) {
            return;
        }
        parameters.setPictureSize(
                parameters.getPreviewSize().width,
                parameters.getPreviewSize().height);
    }

    /**
     * Order matters: the preview size is set before setPictureSize, which copies it.
     * displayOrientation must already be current, because it drives both chooseOptimalSize and the
     * rotation set here.
     */
    private void setParameters(Camera.Parameters parameters) {
        parameters.setGpsTimestamp(new Date().getTime());
        parameters.setPictureFormat(PixelFormat.JPEG);

        Size2 previewInfo = chooseOptimalSize(getPreviewSizeList());
        int width = previewInfo.getWidth();
        int height = previewInfo.getHeight();

        parameters.setPreviewSize(width, height);
        setPictureSize(parameters);
        setFocusMode(parameters);
        // setDisplayOrientation rotates the on-screen preview directly, while setRotation on the
        // parameters applies to taken pictures only once the parameters are set on the camera.
        camera.setDisplayOrientation(displayOrientation);
        parameters.setRotation(displayOrientation);
    }

    /**
     * Only edits the given Parameters, leaving the mode unchanged when continuous-picture focus is
     * unsupported; it reaches the camera only if the caller applies them.
     */
    private void setFocusMode(Camera.Parameters parameters)
    {
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
    }

    /**
     * Rebuilds sizeMap from the supported preview sizes on each call and returns those for 16:9,
     * or, on a camera without 16:9 sizes, those of its first size's ratio. chooseOptimalSize calls
     * first() on the result, so it must not be empty.
     */
    private SortedSet<Size2> getPreviewSizeList() {
        sizeMap.clear();

        List<Camera.Size> supportedSizeList =
                camera.getParameters().getSupportedPreviewSizes();

        for (Camera.Size size : supportedSizeList) {
            sizeMap.add(new Size2(size.width, size.height));
        }

        AspectRatio nowRatio = AspectRatio.of(16, 9);
        if (sizeMap.sizesFor(nowRatio) == null) {
            // Example: a camera listing only 640x480 and 1280x960 falls back to the ratio of
            // 640x480.
            nowRatio = AspectRatio.of(supportedSizeList.get(0).width, supportedSizeList.get(0).height);
        }

        return sizeMap.sizesFor(nowRatio);
    }

    /**
     * Calls made while a capture is running are ignored; if takePicture throws, the flag is reset
     * so another try is accepted. PictureHandler stops the preview afterwards, so resumePreview
     * must run before the next shot.
     */
    public void takePicture()
    {
        if (camera == null)
        {
            return;
        }

        try
        {

            if (!isCapturing)
            {
                isCapturing = true;
                camera.takePicture(null, null, pictureCallback);
            }
        }
        catch (Exception e)
        {
            isCapturing = false;
            e.printStackTrace();
        }
    }

    public void setOnCameraStatusListener(PictureListener listener)
    {
        this.pictureListener = listener;
    }

    public void resumePreview()
    {
        doStartPreview();
    }

    /**
     * Records the size offered by the parent and measures to exactly that size, whatever the spec
     * modes were.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    boolean hasSize()
    {
        return getWidth() != 0 && getHeight() != 0;
    }

    private Size2 chooseOptimalSize(SortedSet<Size2> sizes) {
        if (!hasSize()) {  // Not yet laid out
            return sizes.first(); // Return the smallest size
        }
        int desiredWidth;
        int desiredHeight;
        final int surfaceWidth = getWidth();
        final int surfaceHeight = getHeight();
        // At 90 or 270 degrees the preview is rotated, so the view's sides are swapped before
        // comparing. Example: a 1080x1920 view at 90 wants 1920x1080; from 1280x720, 1920x1080 and
        // 2560x1440 it returns 1920x1080, and when none covers the view it returns the last size.
        if (isSwapped(displayOrientation)) {
            desiredWidth = surfaceHeight;
            desiredHeight = surfaceWidth;
        } else {
            desiredWidth = surfaceWidth;
            desiredHeight = surfaceHeight;
        }

        Size2 result = null;
        for (Size2 size : sizes) { // Iterate from small to large
            if (desiredWidth <= size.getWidth() && desiredHeight <= size.getHeight()) {
                return size;
            }
            result = size;
        }
        return result;
    }

    private boolean isSwapped(int orientation) {
        switch (orientation) {
            case 90:
            case 270:
                return true;
            case 0:
            case 180:
            default:
                return false;
        }
    }

    /**
     * Maps the tap into focus and metering rectangles within the parent RelativeLayout's screen
     * bounds, with metering 1.5 times the marker size. It applies them with continuous-picture
     * focus where the camera allows areas. Requires the parent to be a RelativeLayout and
     * focusView to be set; a rejected setParameters is only logged.
     */
    public void focusOnTouch(MotionEvent event) {

        int location[] = new int[2];

        RelativeLayout rlt = (RelativeLayout) getParent();

        rlt.getLocationOnScreen(location);

        int focusAreaSize = focusView.getWidth();
        int focusAreaHeight = focusView.getHeight();

        Rect focusRect = CameraUtils.calculateTapArea(
                focusAreaSize,
                focusAreaHeight,
                1f,
                event.getRawX(),
                event.getRawY(),
                location[0],
                location[0] + rlt.getWidth(),
                location[1],
                location[1] + rlt.getHeight());

        Rect meteringRect = CameraUtils.calculateTapArea(focusView.getWidth(), focusView.getHeight(), 1.5f,
                event.getRawX(),
                event.getRawY(),
                location[0],
                location[0] + rlt.getWidth(),
                location[1],
                location[1] + rlt.getHeight());

        if (camera == null)
        {
            Log.d("CameraPreview", "focusOnTouch: camera released");
            return;
        }

        Camera.Parameters params =
                CameraUtils.safeGetParameters(camera, "CameraPreview");
        
        if (params == null) return;

        setFocusMode(params);

        // Areas are set only when the driver reports a nonzero maximum, since 0 means areas aren't
        // accepted.
        if (params.getMaxNumFocusAreas() > 0){
            List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
            focusAreas.add(new Camera.Area(focusRect, 1000));
            params.setFocusAreas(focusAreas);
        }

        if (params.getMaxNumMeteringAreas() > 0){
            List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
            meteringAreas.add(new Camera.Area(meteringRect, 1000));
            params.setMeteringAreas(meteringAreas);
        }

        try {
            camera.setParameters(params);
        } catch (Exception err) {
            Log.e("CameraPreview", "focusOnTouch err: " + err.getMessage());
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {

    }

    public void setFocusView(FocusView focusView)
    {
        this.focusView = focusView;
    }

    public void centerFocusView()
    {
        // Skipped while a focus animation runs, so a tap-placed marker isn't pulled back to the
        // center.
        if (focusView.isFocusing())
        {
            return;
        }

        try {
            focusView.setX((CameraUtils.getScreenWidth(getContext()) - focusView.getWidth()) / 2);
            focusView.setY((CameraUtils.getScreenHeight(getContext()) - focusView.getHeight()) / 2);

            focusView.startFocus();
        }
        catch (Exception e)
        {
            Log.e("CameraPreview", "setFocus err: " + e.getMessage());
        }
    }
}
