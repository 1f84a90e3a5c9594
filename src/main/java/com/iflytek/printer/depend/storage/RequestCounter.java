package com.iflytek.printer.depend.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * How many times each key (a permission name) was asked for in this process.
 */
public final class RequestCounter {
    private static final Map<String, Integer> counts = new HashMap<>();

    private RequestCounter() {
    }

    public static synchronized int getCount(String key, int defValue) {
        Integer count = counts.get(key);
        return count == null ? defValue : count;
    }

    public static synchronized void setCount(String key, int count) {
        counts.put(key, count);
    }
}
