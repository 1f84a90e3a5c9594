/*
 * A timer task that forwards the timeout to its owner through a weak reference. It does nothing if
 * the reference was never set or has been collected.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.handwrite;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

class TimerCallbackTask extends TimerTask {
    WeakReference<AutoRecognizeCallback> ownerRef;
    @Override
    public void run() {
        if(this.ownerRef == null) {
            return;
        }

        AutoRecognizeCallback callback = this.ownerRef.get();
        if(callback == null) {
            return;
        }
        callback.onAutoRecognizeTimeout();
    }
}
