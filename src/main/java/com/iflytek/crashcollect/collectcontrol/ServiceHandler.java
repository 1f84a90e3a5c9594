/*
 * Runs CrashHandler work on the looper it is given, mapping each message code to one handler
 * method. Codes it does not know are ignored.
 */
package com.iflytek.crashcollect.collectcontrol;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ServiceHandler extends Handler {
    final CrashHandler crashHandler;

    public ServiceHandler(CrashHandler crashHandler, Looper looper) {
        super(looper);
        this.crashHandler = crashHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg == null) {
            return;
        }

        switch (msg.what) {
            case 10001:
                // Drops any check requests still queued, so a burst collapses into one check. For
                // example, with three 10001 messages queued, the first runs and removes the other
                // two.
                removeMessages(10001);
                crashHandler.handleCheckCrashFile();
                break;
            case 1005:
                crashHandler.handleStop();
                break;
            case 1008:
                // The whole message is passed on, so handleException reads its own fields.
                crashHandler.handleException(msg);
                break;
            case 1009:
                crashHandler.handleUpdateUid(msg);
                break;
            case 1010:
                crashHandler.clearAnrCache();
                break;
            case 1011:
                // msg.obj carries the process name that CrashReceiver attaches.
                crashHandler.clearStartUpCount(msg.obj);
                break;
            default:
                break;

        }
    }

}
