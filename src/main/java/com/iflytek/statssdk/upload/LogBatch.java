package com.iflytek.statssdk.upload;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The logs of one upload request: their row ids by storage type, and whether the batch holds
 * statistics counts (storage type 2).
 */
public final class LogBatch {

    public final Map<Integer, List<Integer>> idsByStorage = new HashMap<Integer, List<Integer>>();
    public boolean dailyGroup;
}
