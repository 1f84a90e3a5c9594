package com.iflytek.cbg.common.cache;

import android.util.SparseArray;

import org.b.a.c_2;

public class InstanceCache {

    private static SparseArray<c_2> cache = new SparseArray<>();

    private static final byte[] lock = new byte[0];

    /**
     * One instance per requestId. It is created on first request and kept for the life of the
     * process, since entries are never removed.
     */
    public static c_2 getInstance(int requestId) {
        synchronized (lock) {
            c_2 binder = cache.get(requestId);
            if (binder == null) {
                binder = c_2.a().d();
                cache.put(requestId, binder);
            }

            return binder;
        }
    }
}
