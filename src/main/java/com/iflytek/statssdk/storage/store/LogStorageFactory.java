package com.iflytek.statssdk.storage.store;

/**
 * Creates the log storage used by the upload controller.
 */
public final class LogStorageFactory {

    private LogStorageFactory() {
    }

    public static LogStorage create() {
        return new BufferedLogStorage();
    }
}
