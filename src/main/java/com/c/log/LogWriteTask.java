/*
 * Holds one code and message posted to a Handler; run hands them to appendLog on the handler's
 * thread.
 */
package com.c.log;

final class LogWriteTask implements Runnable {
    final String tag, message;

    LogWriteTask(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    @Override
    public void run() {
        LogSaveManager.appendLog(tag, message);
    }

}
