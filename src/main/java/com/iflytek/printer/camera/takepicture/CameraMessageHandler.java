/*
 * Runs the camera screen's messages on this handler's looper. Message 1 carries a path string that
 * is passed to startOcrSearch. Message 2 carries an orientation angle in arg1, which sets the
 * portrait and landscape flags and rotates the buttons. The activity is held weakly, so messages
 * that arrive after it has been collected are dropped.
 */
package com.iflytek.printer.camera.takepicture;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class CameraMessageHandler extends Handler {

    private WeakReference<CameraActivity> activityRef;

    CameraMessageHandler(CameraActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        CameraActivity act = activityRef.get();
        if (act == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                String ossPath = (String) msg.obj;
                act.startOcrSearch(ossPath);
                break;
            case 2:
                int angle = msg.arg1;
                act.isPortrait = (angle >= 315) || (angle <= 45);
                // Example: unusedIntC 0 and angle 270 give isLeftLandscape, delta 90, a rotation
                // from 0 to 90 and a stored 90. A later angle of 10 gives delta -90 and brings it
                // back to 0.
                act.isLeftLandscape = (angle <= 225) || (angle >= 315) ? false : true;

                int deltaAngle = 0;
                if (act.isPortrait) {
                    deltaAngle = -90;
                } else if (act.isLeftLandscape) {
                    deltaAngle = 90;
                }
                act.updateTitleVisibility();
                // rotateButtons receives the old value and the target before unusedIntC is
                // advanced below.
                act.rotateButtons(act.unusedIntC, act.unusedIntC + deltaAngle);
                act.unusedIntD = angle;
                act.unusedIntC += deltaAngle;
                act.unusedIntC = act.unusedIntC % 360;
                break;
        }
    }
}
