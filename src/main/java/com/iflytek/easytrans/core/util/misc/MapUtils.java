/*
 * Null-safe emptiness check for maps: null counts as empty.
 */
package com.iflytek.easytrans.core.util.misc;

import java.util.Map;

public final class MapUtils {

    private MapUtils() {
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
