/*
 * Broadcast receiver that dispatches each incoming intent to the handler mapped to its action.
 * Handlers are added before register, which builds one IntentFilter from all mapped actions and
 * registers with the stored context; addAction then throws until unregister clears the flag.
 * register and unregister are each no-ops when already in their target state, so repeated calls
 * are harmless.
 */
package com.iflytek.cbg.common.event;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.base.log.Logger2;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个实现了消息分发机制的广播接收器
 */

public class EventReceiver extends BroadcastReceiver {

    private final Context context;

    private Map<String, EventHandler> handlers = new HashMap<>();
    private boolean registered = false;

    private EventReceiver(Context context) {
        if (null == context) {
            throw new NullPointerException("null == context");
        }
        this.context = context;
    }

    public static final EventReceiver create(Context context) {
        return new EventReceiver(context);
    }

    /**
     * 必须在register之前调用
     */
    public EventReceiver addAction(String action, EventHandler eventHandler) {
        // Null or empty actions are ignored without error, even after registration.
        if (TextUtils.isEmpty(action)) {
            return this;
        }

        if (registered) {
            throw new IllegalStateException("必须在register之前调用addAction");
        }

        // A null handler removes any mapping for the action.
        if (null == eventHandler) {
            handlers.remove(action);
        } else {
            handlers.put(action, eventHandler);
        }

        return this;
    }

    public void register() {
        // With no handlers nothing is registered and the flag stays false.
        if (handlers.isEmpty()) {
            return;
        }

        if (registered) {
            return;
        }

        // An activity that is finishing, or on API 17 and later already destroyed, is not
        // registered with; isDestroyed only exists from API 17.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed()) {
                    return;
                }
            }
        }

        IntentFilter intentFilter = new IntentFilter();
        for (String actionKey : handlers.keySet()) {
            intentFilter.addAction(actionKey);
        }
        context.registerReceiver(this, intentFilter);

        registered = true;
    }

    /**
     * 在onDestroy方法中务必调用该方法取消注册
     */
    public void unregister() {

        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Intents without an action are dropped.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        EventHandler eventHandler = handlers.get(action);
        // Actions with no handler go to onUnhandledEvent, which subclasses may override.
        if (null == eventHandler) {
            onUnhandledEvent(intent, action);
        } else {
            eventHandler.handleEvent(intent, action);
        }
    }

    /**
     * 不处理的事件
     */
    protected void onUnhandledEvent(Intent intent, String action) {
        Logger2.log("EventReceiver", "ignore event: " + action);
    }

}
