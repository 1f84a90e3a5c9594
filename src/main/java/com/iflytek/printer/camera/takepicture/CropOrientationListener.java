/*
 * Turns sensor angles into crop-screen orientation messages. Angles from 315 through 45 count as
 * cropEnabled, angles from 226 to 314 count as pendingRotation, and all others are ignored. An
 * unknown reading of -1 stays -1 after the remainder and falls into the cropEnabled band.
 */
package com.iflytek.printer.camera.takepicture;

import android.content.Context;
import android.os.Message;
import android.view.OrientationEventListener;

class CropOrientationListener extends OrientationEventListener {

    final CropActivity activity;

    CropOrientationListener(CropActivity cropActivity, Context context) {
        super(context);
        this.activity = cropActivity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        boolean cropEnabled;
        boolean pendingRotation;
        int angle = orientation % 360;
        cropEnabled = (angle < 315) && (angle > 45) ? false : true;
        pendingRotation = (angle > 225) && (angle < 315) ? true : false;
        if (cropEnabled || pendingRotation) {
            // only post an update when the orientation state actually changes
            if (cropEnabled != activity.cropEnabled || pendingRotation != activity.pendingRotation) {
                // Dropping a queued message 1 before posting a new one 100 ms later means only the
                // latest angle is applied when readings arrive quickly.
                this.activity.handler.removeMessages(1);
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = angle;
                this.activity.handler.sendMessageDelayed(msg, 100L);
            }
        }
    }
}
