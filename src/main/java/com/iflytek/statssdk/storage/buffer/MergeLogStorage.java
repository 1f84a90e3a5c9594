/*
 * Adds up counts instead of keeping each entity: a new entity whose event type, event name and
 * calendar day match a stored one adds its count to it, and only unmatched entities are appended.
 */
package com.iflytek.statssdk.storage.buffer;

import android.text.TextUtils;

import com.iflytek.common.date.DateUtils2;
import com.iflytek.statssdk.entity.LogEntity;

import java.util.List;

public final class MergeLogStorage extends AbstractLogStorage {

    @Override
    public final boolean store(List<LogEntity> newEntities) {
        for (LogEntity entity : newEntities) {
            boolean merged = false;
            for (LogEntity ued : entities) {
                if (!TextUtils.equals(entity.eventType, ued.eventType)
                        || !TextUtils.equals(entity.eventName, ued.eventName)) {
                    continue;
                }
                if (!DateUtils2.isSameDay(entity.time, ued.time)) {
                    continue;
                }
                // No break follows, so every matching stored entity receives the count; e.g. a
                // stored count of 3 plus an incoming 2 gives 5, and the incoming entity itself is
                // not stored.
                ued.count += entity.count;
                merged = true;
            }

            if (!merged) {
                add(entity);
            }
        }
        return false;
    }

}
