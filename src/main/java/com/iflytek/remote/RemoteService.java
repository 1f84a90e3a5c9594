/*
 * Bound Android service exposing a Messenger-based binder: onCreate builds the MessengerHolder,
 * and onBind returns its messenger's binder to clients.
 */
package com.iflytek.remote;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.iflytek.stats.logger.handler.MessengerHolder;

public class RemoteService extends Service {

    private MessengerHolder binder;

    @Override
    public IBinder onBind(Intent intent) {
        // Relies on onCreate having already created binder, which Android ensures before any bind.
        return binder.messenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new MessengerHolder();
    }
}
