/*
 * Keeps at most one NoRepeatLogEntity per identity: incoming entities of any other type are
 * dropped, and an incoming one whose identity already appears among the stored entities is
 * ignored.
 */
package com.iflytek.statssdk.storage.buffer;

import android.text.TextUtils;

import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.entity.NoRepeatLogEntity;

import java.util.List;

public final class NoRepeatLogStorage extends AbstractLogStorage {

    @Override
    public final boolean store(List<LogEntity> newEntities) {
        for (LogEntity entity : newEntities) {
            if (!(entity instanceof NoRepeatLogEntity)) {
                continue;
            }

            NoRepeatLogEntity log = (NoRepeatLogEntity) entity;
            boolean isRepeated = false;
            for (LogEntity item : entities) {
                if (!(item instanceof NoRepeatLogEntity)) {
                    continue;
                }

                NoRepeatLogEntity nr = (NoRepeatLogEntity) item;
                // TextUtils.equals treats two null identities as equal, so only the first entity
                // with a null identity is kept.
                if (TextUtils.equals(log.identity, nr.identity)) {
                    isRepeated = true;
                    break;
                }
            }

            if (!isRepeated) {
                // The entity is added inside the loop, so a later duplicate in the same incoming
                // list is matched against it and dropped.
                add(entity);
            }
        }
        return false;
    }

}
