package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.util;

import android.content.Context;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera.CameraUtils;

/**
 * Screen size in pixels, for the keyboard views that size themselves to the screen.
 */
public class ScreenUtil2 {

    public static int getScreenWidth(Context context) {
        return CameraUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return CameraUtils.getScreenHeight(context);
    }
}
