/*
 * Saves and restores a playback position for each URL in the JZVD_PROGRESS preferences, under keys
 * prefixed with "newVersion:".
 */
package com.iflytek.video.player.util;

import android.content.Context;
import android.util.Log;

public class ProgressHelper {

    public static void saveProgress(Context context, String url, long position) {
        Log.i("ProgressHelper", "saveProgress: " + position);
        // Positions under 5000 ms are stored as 0, so early stops resume from the start. apply()
        // writes asynchronously.
        if (position < 5000) {
            position = 0;
        }
        context.getSharedPreferences("JZVD_PROGRESS", Context.MODE_PRIVATE)
                .edit()
                .putLong("newVersion:" + url, position)
                .apply();
    }

    public static long getProgress(Context context, String url) {
        // A URL with no saved entry returns 0.
        return context.getSharedPreferences("JZVD_PROGRESS", Context.MODE_PRIVATE).getLong("newVersion:" + url, 0);
    }
}
