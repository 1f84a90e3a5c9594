/*
 * Formats millisecond durations as clock text and byte counts as speed text.
 */
package com.iflytek.video.player.util;

import java.math.BigDecimal;
import java.util.Formatter;
import java.util.Locale;

public class FormatUtils {

    public static String formatDuration(final long duration) {
        // Zero, negative values and a full day or more all show as 00:00, so hours never reach 24.
        if (duration <= 0 || duration >= 24 * 3600 * 1000) {
            return "00:00";
        }

        final long totalSeconds = duration / 1000;
        final int seconds = (int) (totalSeconds % 60);
        final int minutes = (int) ((totalSeconds / 60) % 60);
        final int hours = (int) (totalSeconds / 3600);
        final StringBuilder stringBuilder = new StringBuilder();
        final Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());

        // Example: 3725000 ms gives 1:02:05, while 65000 ms has no hours and gives 01:05.
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    public static String formatSpeed(final String speed) {
        try {
            final BigDecimal decimal = new BigDecimal(speed);
            // Example: "1572864" gives 1.5MB/s. Exactly "1048576" gives 1.0, which is not above 1,
            // so it falls through and returns 1024KB/s.
            final float f = decimal.divide(new BigDecimal(1024 * 1024), 2, BigDecimal.ROUND_UP)
                    .floatValue();
            if (f > 1.0f) {
                return f + "MB/s";
            }

            return (Math.round(decimal.divide(new BigDecimal(1024), 2, BigDecimal.ROUND_UP)
                    .floatValue())) + "KB/s";
        } catch (final Exception e) {
            // Null or non-numeric input ends up here.
            return "0KB/s";
        }
    }
}
