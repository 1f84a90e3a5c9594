/*
 * Closes a Closeable through CursorCloser and swallows any exception.
 */
package com.iflytek.common.util.io;

import java.io.Closeable;

public class CloseUtils {

    public static void closeQuietly(Closeable closeable) {
        CursorCloser.closeQuietly(closeable);
    }
}
