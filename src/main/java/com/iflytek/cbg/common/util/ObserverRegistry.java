package com.iflytek.cbg.common.util;

import a.b.f_2;
import a.b.h.a_2;
import a.b.h.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 被观察者注册中心
 */
@Deprecated
public class ObserverRegistry {

    /**
     * volatile lets the double-checked locking below publish a fully built instance to other
     * threads.
     */
    private static volatile ObserverRegistry instance;

    private ConcurrentMap<Object, List<c_2>> observers = new ConcurrentHashMap<>();

    private ObserverRegistry() {

    }

    public static ObserverRegistry getInstance() {
        if (instance == null) {
            synchronized (ObserverRegistry.class) {
                if (instance == null) {
                    instance = new ObserverRegistry();
                }
            }
        }
        return instance;
    }

    public <T> f_2<T> subscribe(Object target, Class<T> eventType) {
        List<c_2> observerList = observers.get(target);
        // Each call creates and adds a new observer, even when the target already has some.
        if (observerList == null) {
            observerList = new ArrayList<>();
            observers.put(target, observerList);
        }
        a_2<T> observer = a_2.f();
        observerList.add(observer);
        return observer;
    }

    public void unsubscribe(Object target, f_2 subscription) {
        List<c_2> observerList = observers.get(target);
        if (observerList != null) {
            // Once a target's last observer is removed, its map entry is dropped, so a later
            // subscribe starts a fresh list.
            observerList.remove(subscription);
            if (observerList.isEmpty()) {
                observers.remove(target);
            }
        }
    }

}
