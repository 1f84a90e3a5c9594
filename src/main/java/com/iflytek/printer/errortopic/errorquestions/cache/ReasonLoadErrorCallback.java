/*
 * Handles a failed wrong-reason request by writing a debug log line when debug logging is enabled,
 * and leaves the cached reasons unchanged.
 */
package com.iflytek.printer.errortopic.errorquestions.cache;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.callback.IRequestError;

class ReasonLoadErrorCallback implements IRequestError {

    final WrongTopicCacheManager mLoader;

    ReasonLoadErrorCallback(WrongTopicCacheManager loader) {
        this.mLoader = loader;
    }

    @Override
    public void onCallFail(String e) {
        if (LogUtils.isDebugLogging()) {
            LogUtils.debug("WrongTopicCacheMgr", "getSubjectWrongReason ,onCallFail ");
        }
    }

}
