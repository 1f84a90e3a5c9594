package com.iflytek.printer.camera.takepicture;

import android.content.Context;
import android.os.Message;
import android.view.OrientationEventListener;

/**
 * Turns sensor angles into message 2 on the activity handler, posted only when the portrait or
 * landscape state changes.
 */
class CameraOrientationListener extends OrientationEventListener {

    final CameraActivity activity;

    CameraOrientationListener(CameraActivity act, Context context) {
        super(context);
        activity = act;
    }

    @Override
    public void onOrientationChanged(int i) {
        i = i % 360;
        // The same bands as CameraMessageHandler, which sets the activity's state from i.
        boolean isPortrait = i >= 315 || i <= 45;
        boolean isLeftLandscape = i > 225 && i < 315;
        if (isPortrait || isLeftLandscape) {
            // only post an update when the orientation state actually changes
            if (isPortrait != activity.isPortrait || isLeftLandscape != activity.isLeftLandscape) {
                // Dropping the pending message first means only the last change within 100 ms is
                // handled.
                activity.handler.removeMessages(2);
                Message msg = new Message();
                msg.what = 2;
                msg.arg1 = i;
                activity.handler.sendMessageDelayed(msg, 100L);
            }
        }
    }
}
