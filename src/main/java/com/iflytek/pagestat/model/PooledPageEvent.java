/*
 * Serializable page-view record with one static pool shared by all callers. The private
 * constructor makes obtain the only way to create one. obtain reuses the last pooled instance or
 * creates a new one. It does not clear fields, so a reused event keeps its old values until they
 * are overwritten.
 */
package com.iflytek.pagestat.model;

import com.iflytek.pagestat.log.ObjectPool;

import java.io.Serializable;
import java.util.Map;

/**
 * 页面变化事件 带对象池，复用内存
 */
public final class PooledPageEvent implements Serializable {

    /**
     * 可复用的对象池
     */
    public static final ObjectPool pool = new ObjectPool();
    private PooledPageEvent(){}

    /**
     * 页面开始时间
     */
    public long startTime;

    /**
     * 页面结束时间
     */
    public long endTime;

    /**
     * 页面唯一id
     */
    public String pageId;

    /**
     * 页面名字
     */
    public String pageName;

    public String referrer;

    /**
     * 是否发生crash
     */
    public boolean isCrash;
    /**
     * 扩展属性 用于支持子类扩展
     */
    public Map extras;

    /**
     * 从对象池取出对象，池为空时新建
     */
    public static PooledPageEvent obtain() {
        ObjectPool pool = PooledPageEvent.pool;
        Object last = null;
        // Takes the last slot and nulls it. For example, with size 3 it returns items[2] and size
        // becomes 2. An empty pool gives a new event.
        if (pool.size > 0) {
            int index = pool.size - 1;
            last = pool.items[index];
            pool.items[index] = null;
            pool.size--;
        }
        PooledPageEvent pooled = (PooledPageEvent) last;
        if (pooled == null) {
            pooled = new PooledPageEvent();
        }
        return pooled;
    }

}
