/*
 * Handles a failed topic-source request by writing a debug log line when debug logging is enabled,
 * and leaves the cached sources unchanged.
 */
package com.iflytek.printer.errortopic.errorquestions.cache;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.callback.IRequestError;

class SourceLoadErrorCallback implements IRequestError {

    final WrongTopicCacheManager mLoader;

    SourceLoadErrorCallback(WrongTopicCacheManager loader) {
        this.mLoader = loader;
    }

    @Override
    public void onCallFail(String e) {
        if (LogUtils.isDebugLogging()) {
            LogUtils.debug("WrongTopicCacheMgr", "getWrongTopicSource ,onCallFail ");
        }
    }

}
