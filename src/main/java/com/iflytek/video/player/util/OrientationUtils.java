package com.iflytek.video.player.util;

import android.app.Activity;
import android.view.View;

/**
 * Window settings of the full-screen player.
 */
public class OrientationUtils {

    /** Hides the status and navigation bars (immersive), as full-screen playback shows. */
    public static void hideSystemUi(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** Applies the full-screen window again (the system shows the bars after the page pauses). */
    public static void applyOrientation(Activity activity) {
        hideSystemUi(activity);
    }
}
