/*
 * Hands out one EventBus per integer request id, building it on first use; the lock makes lookup
 * and creation atomic, so concurrent callers for one id share a bus.
 */
package com.iflytek.cbg.common.cache;

import android.util.SparseArray;

import org.greenrobot.eventbus.EventBus;

public class InstanceCache {

    private static SparseArray<EventBus> cache = new SparseArray<>();

    private static final byte[] lock = new byte[0];

    public static EventBus getInstance(int requestId) {
        synchronized (lock) {
            EventBus binder = cache.get(requestId);
            if (binder == null) {
                binder = EventBus.builder().build();
                cache.put(requestId, binder);
            }

            return binder;
        }
    }
}
