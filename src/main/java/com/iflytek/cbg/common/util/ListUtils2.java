/*
 * Null-tolerant list helpers that turn null lists, out-of-range indexes and empty arrays into
 * null, 0 or a boolean instead of exceptions.
 */
package com.iflytek.cbg.common.util;

import java.util.List;

/**
 * 防止NPE，封装一些列表操作
 *
 */
public class ListUtils2 {

    /**
     * 防止NPE，获取指定索引的item
     *
     * @return 即使data为null，也不会抛出NPE异常, 返回null
     */
    public static <T> T getItemAt(List<T> data, int index) {
        if (data == null) {
            return null;
        }
        // Index 3 on a 3-element list, or index -1, gives null; a null element also gives null, so
        // callers cannot tell these cases apart.
        if (index < 0 || index >= data.size()) {
            return null;
        }
        return data.get(index);
    }

    /**
     * 防止NPE,获取最后一个item
     *
     * @return 即使data为null，也不会抛出NPE异常, 返回null
     */
    public static <T> T getLast(List<T> data){
        if(isEmpty(data)){
            return null;
        }
        // isEmpty guards the size()-1 read, so a one-element list returns element 0.
        return data.get(size(data) -1);
    }

    /**
     * 防止NPE的isEmpty方法
     *
     * @return 即使data为null，也不会抛出NPE异常,返回true
     */
    public static boolean isEmpty(List data) {
        return data == null || data.isEmpty();
    }

    /**
     * 防止NPE的isEmpty方法
     *
     * @return 即使data为null，也不会抛出NPE异常,返回false
     */
    public static boolean isNotEmpty(List data) {
        return !isEmpty(data);
    }

    public static boolean isEmptyBytes(byte[] data) {
        return data == null || data.length == 0;
    }

    /**
     * 防止NPE的size
     *
     * @return 即使data为null，也不会抛出NPE异常, 返回0
     */
    public static <T> int size(List<T> data) {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    /**
     * 防止NPE,判断两个list里的全部元素数据是否完全相同
     * @param <T> 元素数据类型, 必须实现equals方法, 否则会退化为默认的equals判断(即比较指针)
     */
    public static <T> boolean isSameContent(List<T> data1,List<T> data2){
        // The same reference, including both lists being null, counts as equal without looking at
        // any element.
        if(data1 == data2){
            return true;
        }
        if(data1 == null || data2 == null){
            return false;
        }
        if(data1.size() != data2.size()){
            return false;
        }
        int size = data1.size();
        for (int i = 0; i < size; i++) {
            T item1 = data1.get(i);
            T item2 = data2.get(i);
            // Elements are compared pairwise by position, so [a, b] and [b, a] differ; two null
            // elements at the same index count as equal.
            if(item1 == item2){
                continue;
            }
            if(item1 == null || item2 == null){
                return false;
            }
            // Only item1.equals is called, so an asymmetric equals is judged from the first list's
            // side.
            if(!item1.equals(item2)){
                return false;
            }
        }
        return true;
    }

}
