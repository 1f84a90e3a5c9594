/*
 * Handler callback for message 1: it smooth-scrolls the tab container to x = arg1 and selects tab
 * arg2. Returning false lets the handler's own handleMessage run as well.
 */
package com.iflytek.printer.camera.takepicture;

import android.os.Handler;
import android.os.Message;

class TabMessageCallback implements Handler.Callback {

    final TabContainerView view;

    TabMessageCallback(TabContainerView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg != null && msg.what == 1) {
            this.view.smoothScrollToX(msg.arg1);
            this.view.setSelectTab(msg.arg2);
        }
        return false;
    }
}
