package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/**
 * The phone's camera for tests: Robolectric's camera whose shutter hands over the JPEG that the
 * test put in front of it. Tests that use it name it in {@code @Config(shadows = ...)}.
 */
@Implements(Camera.class)
public class PictureCamera extends ShadowCamera {
    /** What the camera sees: the JPEG its next picture will be. */
    public static volatile byte[] scene;
    /** The camera the app opened last. */
    public static volatile Camera opened;

    @Implementation
    protected static Camera open(int cameraId) {
        opened = ShadowCamera.open(cameraId);
        return opened;
    }

    public static void reset(byte[] jpeg) {
        scene = jpeg;
        opened = null;
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, back);
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        if (jpeg != null) {
            jpeg.onPictureTaken(scene, null);
        }
    }
}
