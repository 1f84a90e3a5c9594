package com.iflytek.statssdk.storage.store;

/**
 * A log storage that buffers in memory: trim() writes the buffers to the database and drops
 * expired rows.
 */
public interface TrimmableLogStorage extends LogStorage {

    void trim();
}
