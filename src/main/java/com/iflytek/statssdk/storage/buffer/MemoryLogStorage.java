/*
 * Stores every given entity without filtering, appending and re-sorting, and always returns false
 * from store; the tag gets a fixed prefix.
 */
package com.iflytek.statssdk.storage.buffer;

import com.iflytek.statssdk.entity.LogEntity;

import java.util.List;

public class MemoryLogStorage extends AbstractLogStorage {

    private String tag = "LogMemOperate_";

    public MemoryLogStorage(String tag) {
        this.tag += tag;
    }

    @Override
    public final boolean store(List<LogEntity> newEntities) {
        addAll(newEntities);
        return false;
    }

}
