/*
 * Keeps a fixed-capacity stack of reusable objects: acquire pops the most recently released one,
 * and release pushes one back. With maxSize 2, releasing A then B makes acquire return B, then A,
 * then null.
 */
package com.iflytek.statssdk.utils;

/** 对象池 */
public class ObjectPool<T> {
    private final Object[] pool;
    private int size;

    public ObjectPool(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxSize];
    }

    public T acquire() {
        if (size > 0) {
            final int lastIndex = size - 1;
            T instance = (T) pool[lastIndex];
            pool[lastIndex] = null;
            size--;
            return instance;
        }
        return null;
    }

    /**
     * Identity is checked by a linear scan, so releasing the same object twice throws; a full pool
     * rejects the object and returns false.
     */
    public boolean release(T e) {
        boolean inPool = false;
        for (int i = 0; i < size; i++) {
            if (pool[i] == e) {
                inPool = true;
                break;
            }
        }
        if (inPool) {
            throw new IllegalStateException("Already in the pool!");
        }

        if (size < pool.length) {
            pool[size++] = e;
            return true;
        }
        return false;
    }
}
