/*
 * One shared instance hands out its current store wrapped as an owner. clear() clears that store
 * and swaps in a new one.
 */
package com.iflytek.cbg.aistudy.english.model;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * 英语答题流程共享的 ViewModelStore：打开答题页的页面和答题页用同一个 store 交换数据，
 * 流程结束时 clear()。
 */
public class EngRTSPViewModelStoreManager {

    private static final EngRTSPViewModelStoreManager INSTANCE = new EngRTSPViewModelStoreManager();

    private ViewModelStore mViewModelStore = new ViewModelStore();

    public static EngRTSPViewModelStoreManager getInstance() {
        return INSTANCE;
    }

    /** 共享的 store 的持有者（与调用的页面无关） */
    public synchronized ViewModelStoreOwner getViewModelStore(Object caller) {
        final ViewModelStore store = mViewModelStore;
        // The owner captures the store that is current at this call, so owners taken before
        // clear() keep the cleared store.
        return () -> store;
    }

    public synchronized void clear() {
        mViewModelStore.clear();
        mViewModelStore = new ViewModelStore();
    }
}
