/*
 * Quantizes the sensor's device tilt into 0, 90, 180 or 270 and stores it in the preview's
 * orientation field, which travels with each taken picture.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera;

import android.content.Context;
import android.view.OrientationEventListener;

class OrientationListener extends OrientationEventListener {

    final CameraPreview preview;

    OrientationListener(CameraPreview preview, Context context, int rate) {
        super(context, rate);
        this.preview = preview;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == -1)
            return;// orientation unknown

        preview.orientation = 90;

        // Example: 100 matches no branch and keeps 90, 200 gives 180, 300 gives 270, and 350 gives
        // 0.
        if ((degrees <= 45) || (degrees >= 315))
            preview.orientation = 0;
        else if ((degrees >= 225) && (degrees < 315))
            preview.orientation = 270;
        else if ((degrees >= 135) && (degrees < 225))
            preview.orientation = 180;
    }
}
