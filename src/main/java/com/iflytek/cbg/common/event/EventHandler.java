/*
 * Callback given a dispatched broadcast intent together with its action.
 */
package com.iflytek.cbg.common.event;

import android.content.Intent;

/**
 * 事件处理器
 */

public interface EventHandler {

    void handleEvent(Intent intent, String action);
}
