/*
 * A null-safe check that treats a null list and an empty list alike as empty.
 */
package com.iflytek.ebg.aistudy.aiability.composition.util;

import java.util.List;

/**
 * 定义： List工具类
 */
public class ListUtils {
    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
