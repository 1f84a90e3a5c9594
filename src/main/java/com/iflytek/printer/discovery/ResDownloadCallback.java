/*
 * Fans the end of a resource request out to every callback queued in DiscoveryResCache, then
 * empties the queue so the next requestResources call sends a new request. Success and failure
 * reach the same callers.
 */
package com.iflytek.printer.discovery;

import com.iflytek.printer.callback.Callback;

class ResDownloadCallback implements Callback<String> {
    final DiscoveryResCache resCache;
    ResDownloadCallback(DiscoveryResCache resCache){
        this.resCache = resCache;
    }
    @Override
    public void onResult(String result) {
        for (Callback callback : this.resCache.pendingCallbacks) {
            callback.onResult(result);
        }
        this.resCache.pendingCallbacks.clear();
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        for (Callback callback : this.resCache.pendingCallbacks) {
            callback.onError(errorCode, errorMessage);
        }
        this.resCache.pendingCallbacks.clear();
    }
}
