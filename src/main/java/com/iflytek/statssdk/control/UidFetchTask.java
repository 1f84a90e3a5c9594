/*
 * Callable that returns the manager's uid, blocking on the manager's lock until init sets
 * initialized and calls notifyAll. When already initialized it returns at once; otherwise the flag
 * is checked again under the lock, so a notify sent between the first check and the wait is not
 * missed. Any exception just ends the wait, and whatever uid is set at that moment, possibly null,
 * is returned.
 */
package com.iflytek.statssdk.control;

import com.iflytek.statssdk.utils.LogX;

import java.util.concurrent.Callable;

final class UidFetchTask implements Callable<String>{
    final UidManager manager;

    UidFetchTask(UidManager uidManager) {
        this.manager = uidManager;
    }

    @Override
    public final String call() {
        return waitForUid();
    }

    private String waitForUid() {
        if (LogX.isEnabled()) {
            LogX.debug("UidManager", "getUidInFeature | execute");
        }
        if (this.manager.initialized) {
            if (LogX.isEnabled()) {
                LogX.debug("UidManager", "getUidInFeature | uid has been init, return directly");
            }
            return this.manager.uid;
        }
        synchronized (this.manager.lock) {
            try {
                if (!this.manager.initialized) {
                    this.manager.lock.wait();
                }
            } catch (Throwable e) {
                if (LogX.isEnabled()) {
                    LogX.debug("UidManager", "getUidInFeature | wait exception:" + e.toString());
                }
            }
            if (LogX.isEnabled()) {
                LogX.debug("UidManager", "getUidInFeature | wait end");
            }
        }
        return this.manager.uid;
    }
}
