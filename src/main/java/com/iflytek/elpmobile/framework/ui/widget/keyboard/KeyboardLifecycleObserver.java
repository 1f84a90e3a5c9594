/*
 * Watches an AppCompatActivity's lifecycle and, on ON_DESTROY, lets the helper drop a focus target
 * that belongs to that activity.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

class KeyboardLifecycleObserver implements LifecycleObserver {

    final KeyBoardHelper helper;

    KeyboardLifecycleObserver(KeyBoardHelper helper) {
        this.helper = helper;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroyed() {
        Log.d(KeyBoardHelper.TAG, "onDestroyed");
        // onActivityDestroy is final, so subclasses of the helper cannot change what this observer
        // does.
        helper.onActivityDestroy();
    }
}
