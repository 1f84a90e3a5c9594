/*
 * Process-wide registry that hands out a fresh RxJava PublishSubject on each subscribe call and
 * files it under the subscribing target, so unsubscribe can remove it later.
 */
package com.iflytek.cbg.common.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 被观察者注册中心
 */
@Deprecated
public class ObserverRegistry {

    private static volatile ObserverRegistry instance;

    private ConcurrentMap<Object, List<Subject>> observers = new ConcurrentHashMap<>();

    private ObserverRegistry() {

    }

    /**
     * Double-checked locking on the volatile field creates the single instance only once.
     */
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

    /**
     * Synchronized because the per-target ArrayList is not thread-safe; two calls with the same
     * target get two separate subjects in one list.
     */
    public synchronized <T> Observable<T> subscribe(Object target, Class<T> eventType) {
        List<Subject> observerList = observers.get(target);
        if (observerList == null) {
            observerList = new ArrayList<>();
            observers.put(target, observerList);
        }
        PublishSubject<T> observer = PublishSubject.create();
        observerList.add(observer);
        return observer;
    }

    public synchronized void unsubscribe(Object target, Observable subscription) {
        List<Subject> observerList = observers.get(target);
        if (observerList != null) {
            observerList.remove(subscription);
            // Removing the target's entry once its list is empty stops the map from holding on to
            // the target object.
            if (observerList.isEmpty()) {
                observers.remove(target);
            }
        }
    }

}
