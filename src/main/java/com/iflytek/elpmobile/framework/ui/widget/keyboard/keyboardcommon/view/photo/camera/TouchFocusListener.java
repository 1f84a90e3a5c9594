/*
 * Drives tap-to-focus on the preview. On press, it centers the focus marker under the finger and
 * starts its animation; on release, it has the preview set focus and metering areas at that point.
 * Returning true for every event keeps the release coming.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera;

import android.view.MotionEvent;
import android.view.View;

class TouchFocusListener implements View.OnTouchListener {

    final CameraPreview preview;

    TouchFocusListener(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            int focusAreaSize = preview.focusView.getWidth();
            int focusAreaHeight = preview.focusView.getHeight();

            preview.focusView.setX(event.getX() - focusAreaSize / 2);
            preview.focusView.setY(event.getY() - focusAreaHeight / 2);
            preview.focusView.startFocus();

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            preview.focusOnTouch(event);
        }
        return true;
    }
}
