/*
 * Takes the topic-source request result and hands it to the shared WrongTopicCacheManager, which
 * replaces its in-memory source list and saves that list asynchronously.
 */
package com.iflytek.printer.errortopic.errorquestions.cache;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.wrongnote.WrongTopicSourceResponse;

import java.util.List;

class SourceLoadSuccessCallback implements IRequestSuccess {

    final WrongTopicCacheManager mLoader;

    SourceLoadSuccessCallback(WrongTopicCacheManager loader) {
        this.mLoader = loader;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCallSuccess(Object requestResult) {
        // The cast assumes the provider delivers a list of source items; any other runtime type
        // fails at this line.
        List<WrongTopicSourceResponse.WrongTopicSourceItem> data
                = (List<WrongTopicSourceResponse.WrongTopicSourceItem>) requestResult;
        handleSources(data);
    }

    public void handleSources(List<WrongTopicSourceResponse.WrongTopicSourceItem> data) {
        if (LogUtils.isDebugLogging()) {
            LogUtils.debug("WrongTopicCacheMgr", "getWrongTopicSource ,onCallSuccess =  " + data);
        }
        // setSources ignores a null or empty list, so in that case the previously cached sources
        // stay in place.
        WrongTopicCacheManager.getInstance().setSources(data);
    }

}
