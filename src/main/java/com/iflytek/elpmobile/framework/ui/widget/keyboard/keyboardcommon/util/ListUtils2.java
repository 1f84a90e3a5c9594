/*
 * Null-tolerant list helpers: a null list counts as empty, has size 0 and yields no items.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.util;

import java.util.List;

/**
 * 列表相关的工具类
 */
public class ListUtils2 {

    /**
     * 判断列表是否为null或空列表
     */
    public static boolean isNullOrEmpty(List objs) {
        return objs == null || objs.isEmpty();
    }

    /**
     * 判断列表是否不是null或非空列表
     */
    public static boolean isNotEmpty(List objs) {
        return !isNullOrEmpty(objs);
    }

    /**
     * 求列表长度
     */
    public static <T> int sizeOf(List<T> src) {
        if (src == null) {
            return 0;
        }
        return src.size();
    }

    /**
     * Returns null instead of throwing for a null list or an index outside 0 to size-1, so a null
     * result can also mean a stored null element.
     */
    public static <T> T getItemAt(List<T> list, int index) {
        if (list == null) {
            return null;
        }
        if (index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

}
