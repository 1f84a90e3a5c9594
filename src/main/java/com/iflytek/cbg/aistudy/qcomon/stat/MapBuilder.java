/*
 * Collects string key-value pairs for an event's parameters into one HashMap, through chained put
 * and add calls that each return the same builder. Entries with a null or empty key are dropped,
 * numbers are stored as their String.valueOf text, and getMap hands out the builder's own map.
 */
package com.iflytek.cbg.aistudy.qcomon.stat;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class MapBuilder {

    private final Map<String, String> map = new HashMap<>();

    private MapBuilder() {

    }

    public static MapBuilder create() {
        return new MapBuilder();
    }

    /**
     * The value may be null; only the key is checked, so a later put with the same key overwrites
     * it.
     */
    public MapBuilder put(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        map.put(key, value);
        return this;
    }

    public MapBuilder put(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        map.put(key, String.valueOf(value));
        return this;
    }

    /**
     * Example: 2.0 is stored as "2.0", not "2".
     */
    public MapBuilder put(String key, double value) {
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        map.put(key, String.valueOf(value));
        return this;
    }

    /**
     * A null or empty map is ignored; otherwise keys already present are overwritten by the
     * incoming values.
     */
    public MapBuilder add(Map<String, String> params) {
        if (params == null || params.size() == 0) {
            return this;
        }
        map.putAll(params);
        return this;
    }

    /**
     * Returns the live map, not a copy, so puts made after this call show up in it.
     */
    public Map<String, String> getMap() {
        return map;
    }

}
