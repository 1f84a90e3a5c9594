/*
 * Connection callbacks for CrossProcessLogger's bind to RemoteService, run under the shared LOCK.
 * On connect, the binder is wrapped in a Messenger and the pending queue is sent in order. On
 * disconnect, the messenger is cleared, so LogHandler queues the next message and binds again.
 */
package com.iflytek.pagestat.bridge;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * 连接管理，发送失败时重新绑定
 */
final class BridgeServiceConnection implements ServiceConnection {
    final CrossProcessLogger bridge;

    BridgeServiceConnection(CrossProcessLogger bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (CrossProcessLogger.LOCK) {
            bridge.messenger = new Messenger(iBinder);
            try {
                // A message is removed only after it has been sent. On a RemoteException the
                // failed message stays at the head, and bindServiceAndQueue(null) binds again
                // without adding anything, so the send is retried on the next connection.
                while (bridge.pendingMessages != null && !bridge.pendingMessages.isEmpty()) {
                    Message message = (Message) bridge.pendingMessages.get(0);
                    bridge.messenger.send(message);
                    bridge.pendingMessages.remove(0);
                }
                // After a full drain the queue is dropped, and the next failed send creates a new
                // one.
                bridge.pendingMessages = null;
            } catch (RemoteException e) {
                bridge.bindServiceAndQueue(null);
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (CrossProcessLogger.LOCK) {
            bridge.messenger = null;
        }
    }
}
