/*
 * Takes the wrong-reason request result and copies each subject's reason list into the shared
 * WrongTopicCacheManager. It then schedules the whole reason map to be written to disk on a pool
 * thread.
 */
package com.iflytek.printer.errortopic.errorquestions.cache;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.wrongnote.WrongReasonEntity;

import java.util.List;
import java.util.Map;
import java.util.Set;

class ReasonLoadSuccessCallback implements IRequestSuccess {

    final WrongTopicCacheManager mLoader;

    ReasonLoadSuccessCallback(WrongTopicCacheManager loader) {
        this.mLoader = loader;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCallSuccess(Object requestResult) {
        // The cast assumes the provider delivers a map from subject code to reason list; any other
        // runtime type fails at this line.
        Map<String, List<WrongReasonEntity>> result = (Map<String, List<WrongReasonEntity>>) requestResult;
        handleReasons(result);
    }

    public void handleReasons(Map<String, List<WrongReasonEntity>> result) {
        if (LogUtils.isDebugLogging()) {
            LogUtils.debug("WrongTopicCacheMgr", "getSubjectWrongReason ,onCallSuccess = " + result);
        }
        Set<Map.Entry<String, List<WrongReasonEntity>>> entries = result.entrySet();
        for (Map.Entry<String, List<WrongReasonEntity>> entry : entries) {
            String subCode = entry.getKey();
            List<WrongReasonEntity> reasons = entry.getValue();
            // Replaces that subject's list; subjects absent from the result keep the lists already
            // cached.
            WrongTopicCacheManager.getInstance().putReasons(subCode, reasons);
        }
        WrongTopicCacheManager.getInstance().saveReasonsAsync();
    }

}
