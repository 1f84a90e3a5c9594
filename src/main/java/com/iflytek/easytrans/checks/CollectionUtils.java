/*
 * Null-tolerant list helpers that treat a null list as empty, so callers can skip separate null
 * checks.
 */
package com.iflytek.easytrans.checks;

import java.util.List;

public class CollectionUtils {
    public static <T> int size(List<T> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static <T> boolean isIndexValid(List<T> collection, int index) {
        if (collection == null) {
            return false;
        }

        // Valid indices run from 0 to size-1, so for a list of 3 items, index 3 or -1 returns
        // false.
        if (index >= 0 && index < collection.size()) {
            return true;
        }

        return false;
    }

    public static <T> boolean isEmpty(List<T> list) {
        if (list == null) {
            return true;
        }

        return list.isEmpty();
    }
}
