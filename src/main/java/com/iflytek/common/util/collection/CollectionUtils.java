/*
 * Null-tolerant checks for collections, maps and arrays: null counts as empty, and the size of a
 * null collection is 0.
 */
package com.iflytek.common.util.collection;

import java.util.Collection;
import java.util.Map;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * This is a separate overload because a byte[] is not an Object[] and would not match the
     * array version above.
     */
    public static boolean isEmpty(byte[] array) {
        return array == null || array.length == 0;
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
