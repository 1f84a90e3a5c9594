/*
 * A process-wide singleton that maps a question key to its latest DraftInfo. It is kept only in
 * memory. put replaces any earlier entry for the same key, and get returns null for keys never
 * stored.
 */
package com.iflytek.ebg.aistudy.handwritedraft;

import java.util.HashMap;
import java.util.Map;

public class DraftManager {
    private static final DraftManager INSTANCE = new DraftManager();

    private Map<String, DraftInfo> mHistory = new HashMap<>();

    public static DraftManager getInstance() {
        return INSTANCE;
    }

    public void put(String key, DraftInfo draftInfo) {
        mHistory.put(key, draftInfo);
    }

    public DraftInfo get(String key) {
        return mHistory.get(key);
    }
}
