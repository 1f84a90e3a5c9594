/*
 * Runnable carrying one tag and message. Running it calls FileLogger.writeLog on the thread of the
 * handler it was posted to.
 */
package com.iflytek.video.player.util;

final class LogWriteTask implements Runnable {

    final String tag;

    final String message;

    LogWriteTask(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    @Override
    public void run() {
        FileLogger.writeLog(tag, message);
    }
}
