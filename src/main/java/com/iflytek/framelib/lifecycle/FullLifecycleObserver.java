/*
 * Base class with empty callbacks for six lifecycle events, each receiving the owner, so
 * subclasses override only those they need.
 */
package com.iflytek.framelib.lifecycle;

import androidx.lifecycle.LifecycleOwner;

/**
 * <p/>
 * 介绍：
 * <pre>
   定义类的的生命周期
 * </pre>
 */
public abstract class FullLifecycleObserver {

    public void onCreate(LifecycleOwner owner) {

    }

    public void onStart(LifecycleOwner owner) {

    }

    public void onResume(LifecycleOwner owner) {

    }

    public void onPause(LifecycleOwner owner) {

    }

    public void onStop(LifecycleOwner owner) {

    }

    public void onDestroy(LifecycleOwner owner) {

    }
}
