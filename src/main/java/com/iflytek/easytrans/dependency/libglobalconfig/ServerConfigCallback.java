/*
 * Adapts a request listener to a caller's ResultCallback. On success it narrows the response to
 * the requested keys, and it reports an empty response or no matching key as errorCode5. Errors
 * from the request are forwarded unchanged.
 */
package com.iflytek.easytrans.dependency.libglobalconfig;

import com.iflytek.easytrans.core.listener.EmptyListener;
import com.iflytek.common.util.collection.CollectionUtils;

import java.util.List;
import java.util.Map;

final class ServerConfigCallback extends EmptyListener<Map<String, String>> {
    final ResultCallback callback;
    final List keys;

    ServerConfigCallback(ResultCallback callback, List list) {
        super();
        this.callback = callback;
        this.keys = list;
    }

    @Override
    public void onSuccess(Map<String, String> data) {
        if (CollectionUtils.isEmpty(data)) {
            GlobalConfigProcessor.failEmptyResult(callback);
            return;
        }
        Map<String, String> cacheMap = GlobalConfigProcessor.filterConfigs(keys, data);
        if (CollectionUtils.isEmpty(cacheMap)) {
            GlobalConfigProcessor.failEmptyResult(callback);
            return;
        }
        GlobalConfigProcessor.handleResult(cacheMap, callback);
    }

    @Override
    public void onError(String errorCode, String traceId) {
        GlobalConfigProcessor.handleRequestError(errorCode, traceId, callback);
    }
}
