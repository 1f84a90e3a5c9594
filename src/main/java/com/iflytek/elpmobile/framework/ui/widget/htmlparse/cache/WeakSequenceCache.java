/*
 * Keeps text sequences in a WeakHashMap and wraps each put and get in a lock on a private object,
 * so threads can share one map.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.cache;

import java.util.Map;
import java.util.WeakHashMap;

public class WeakSequenceCache implements SequenceCache {

    private final Map<String, CharSequence> map;
    private Object lock = new Object();

    public WeakSequenceCache() {
        // Keys are held weakly, so an entry can vanish once nothing else holds its key string; get
        // may then return null for a key that was put earlier.
        map = new WeakHashMap<String, CharSequence>();
    }

    @Override
    public void put(String key, CharSequence value) {
        synchronized (lock) {
            map.put(key, value);
        }
    }

    @Override
    public synchronized CharSequence get(String key) {
        CharSequence cached;

        synchronized (lock) {
            cached = map.get(key);
        }
        return cached;
    }
}
