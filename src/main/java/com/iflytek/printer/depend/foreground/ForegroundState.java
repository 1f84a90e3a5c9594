/*
 * Process-wide foreground flag, false until set, held in an AtomicBoolean so any thread can read
 * or update it.
 */
package com.iflytek.printer.depend.foreground;

import java.util.concurrent.atomic.AtomicBoolean;

public class ForegroundState {

    private static AtomicBoolean foreground = new AtomicBoolean();

    public static boolean isForeground() {
        return foreground.get();
    }

    public static void setForeground(boolean value) {
        foreground.set(value);
    }
}
