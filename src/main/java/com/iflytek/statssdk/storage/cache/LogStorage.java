package com.iflytek.statssdk.storage.cache;

import com.iflytek.statssdk.entity.LogEntity;

import java.util.List;

/**
 * In-memory buffer of logs waiting to be written to the database.
 */
public interface LogStorage {

    /** Takes the entities the buffer keeps; the result tells nothing further (always false). */
    boolean store(List<LogEntity> entities);

    int size();

    List<LogEntity> getEntities();

    void clear();
}
