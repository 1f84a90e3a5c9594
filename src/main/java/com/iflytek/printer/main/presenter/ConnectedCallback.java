/*
 * Handles the outcome of recording the active log after a printer connects. Success and error do
 * the same work, so cached logs are sent for upload either way.
 */
package com.iflytek.printer.main.presenter;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.customlog.CustomLogManagerImpl;

class ConnectedCallback implements Callback {
    final ConnectionListener listener;

    ConnectedCallback(ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Object data) {
        CustomLogManagerImpl.getInstance().cancelUploads();
        CustomLogManagerImpl.getInstance().uploadCachedLogs();
    }

    @Override
    public void onError(String code, String message) {
        CustomLogManagerImpl.getInstance().cancelUploads();
        CustomLogManagerImpl.getInstance().uploadCachedLogs();
    }
}
