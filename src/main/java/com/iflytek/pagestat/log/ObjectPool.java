/*
 * Fixed ten-slot object pool. Slots 0 to size-1 hold items, and PooledPageEvent.obtain takes the
 * item in slot size-1.
 */
package com.iflytek.pagestat.log;

/**
 * <h3>数据池类</h3>
 * <p>简单的封装了一个Object[]用作数据缓存池</p>
 */
public final class ObjectPool {
    /**
     * 数据集合
     */
    public final Object[] items = new Object[10];
    /**
     * 大小
     */
    public int size;

    /**
     * 是否存在
     * @param obj
     * @return
     */
    public final boolean contains(Object obj){
        for(int i=0;i<size;i++){
            // Compares by identity, not by equals.
            if(items[i] == obj){
                return true;
            }
        }
        return false;
    }
}
