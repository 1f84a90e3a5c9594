/*
 * Captures the Map<String, List<WrongReasonEntity>> generic type for Gson through a TypeToken
 * subclass, and keeps the WrongTopicCacheManager passed in.
 */
package com.iflytek.printer.errortopic.errorquestions.cache;

import com.iflytek.xxjhttp.wrongnote.WrongReasonEntity;

import java.util.List;
import java.util.Map;

class WrongReasonTypeToken extends com.google.gson.reflect.TypeToken<Map<String, List<WrongReasonEntity>>> {
    final WrongTopicCacheManager cacheManager;

    WrongReasonTypeToken(WrongTopicCacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }
}
