/*
 * Compares log entities by their time field alone, returning -1, 0 or 1, so equal times compare
 * equal.
 */
package com.iflytek.statssdk.storage.buffer;

import com.iflytek.statssdk.entity.LogEntity;

import java.util.Comparator;

/**
 * Orders buffered logs oldest first.
 */
final class EntityComparator implements Comparator<LogEntity> {

    final AbstractLogStorage storage;

    EntityComparator(AbstractLogStorage storage) {
        this.storage = storage;
    }

    @Override
    public int compare(LogEntity a, LogEntity b) {
        // Comparing instead of subtracting avoids overflow of a long difference.
        return a.time < b.time ? -1 : (a.time == b.time ? 0 : 1);
    }
}
