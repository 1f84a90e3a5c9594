/*
 * Presenter base that holds a view from setView until handleDestroy clears it; getView passes the
 * view and its interface class to ProxyFactory.proxyOrCreate.
 */
package com.iflytek.cbg.common.mvp;

import com.iflytek.cbg.common.proxy.ProxyFactory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * MVP中的P
 */

public abstract class BasePresenter<T> {

    protected T mView;

    /**
     * 设置View接口
     *
     * @param view vew接口
     */
    public void setView(T view) {
        mView = view;
    }

    /**
     * 初始化
     */
    public abstract void handleCreate();

    /**
     * 销毁
     */
    public void handleDestroy() {
        mView = null;
    }

    public T getView() {
        Type type = getClass().getGenericSuperclass();
        // Works only when the runtime class extends BasePresenter directly with a concrete type
        // argument; otherwise a cast here throws.
        Class<T> vClz = (Class<T>) (((ParameterizedType) type).getActualTypeArguments()[0]);
        return ProxyFactory.proxyOrCreate(mView, vClz);
    }
}
