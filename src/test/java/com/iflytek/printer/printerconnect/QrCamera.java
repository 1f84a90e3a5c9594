package com.iflytek.printer.printerconnect;

import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

/**
 * The phone's camera for tests: Robolectric's camera, whose preview frames are a picture of a QR
 * code made here. Tests that use it name it in {@code @Config(shadows = ...)}.
 */
@Implements(Camera.class)
public class QrCamera extends ShadowCamera {
    static volatile Camera opened;

    @Implementation
    protected static Camera open(int cameraId) {
        opened = ShadowCamera.open(cameraId);
        return opened;
    }

    public static void reset() {
        opened = null;
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, back);
    }

    public static boolean previewing() {
        Camera camera = opened;
        return camera != null && ((ShadowCamera) Shadow.extract(camera)).isPreviewing();
    }

    /** A black on white picture of the code, as the camera's NV21 frame of the preview size. */
    public static byte[] frameOf(String text) throws Exception {
        Camera.Size size = opened.getParameters().getPreviewSize();
        int side = Math.min(size.width, size.height) / 2;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        int left = (size.width - side) / 2;
        int top = (size.height - side) / 2;
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                int mx = x - left;
                int my = y - top;
                boolean dark = mx >= 0 && my >= 0 && mx < side && my < side && matrix.get(mx, my);
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        // chroma plane stays neutral grey
        for (int i = size.width * size.height; i < frame.length; i++) {
            frame[i] = (byte) 128;
        }
        return frame;
    }

    /** Shows the frame to whatever preview callback the scanner has asked for. */
    public static void show(byte[] frame) {
        ((ShadowCamera) Shadow.extract(opened)).invokePreviewCallback(frame);
    }
}
