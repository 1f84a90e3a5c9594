/*
 * Runs the crop screen's messages. Message 1 applies an orientation angle, message 2 shows the
 * error for the code in arg1, and message 4 shows the bitmap posted by CropBitmapLoader. The
 * activity is held weakly, and messages are ignored once it has been collected.
 */
package com.iflytek.printer.camera.takepicture;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class CropMessageHandler extends Handler {

    public WeakReference<CropActivity> activityRef;

    CropMessageHandler(CropActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // super.dispatchMessage runs before the switch, so any callback or handleMessage sees the
        // message first.
        super.dispatchMessage(msg);
        CropActivity act = activityRef.get();
        if (act == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                int angle = msg.arg1;
                act.cropEnabled = (angle >= 315) || (angle <= 45) ? true : false;
                act.pendingRotation = (angle <= 225) || (angle >= 315) ? false : true;
                int delta = act.cropEnabled ? -90 : act.pendingRotation ? 90 : 0;
                act.animateRotation(act.rotationDegrees, act.rotationDegrees + delta);
                act.landscapeFlag = angle;
                act.rotationDegrees += delta;
                // Example: rotationDegrees 0 and angle 270 give delta 90, so the animation runs
                // from 0 to 90. Java's remainder keeps the sign, so the value stays between -359
                // and 359.
                act.rotationDegrees = act.rotationDegrees % 360;
                break;
            case 2:
                act.showErrorByCode(msg.arg1);
                break;
            case 4:
                act.showCroppedImage((Bitmap) msg.obj);
                break;
        }
    }
}
