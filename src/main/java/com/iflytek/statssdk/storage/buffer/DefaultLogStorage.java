/*
 * A memory storage keyed by a tag that adds nothing to MemoryLogStorage.
 */
package com.iflytek.statssdk.storage.buffer;

/**
 * Default storage
 */
public final class DefaultLogStorage extends MemoryLogStorage {

    public DefaultLogStorage(String tag) {
        super(tag);
    }

}
