package com.iflytek.statssdk.storage.strategy;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Importance levels of a log: 1 important (sent on its own channel), 2 normal, 3 minor (sent only
 * off mobile networks). Logs are loaded in this order.
 */
public final class ImportanceStrategy {

    public static final int IMPORTANT = 1;
    public static final int NORMAL = 2;
    public static final int MINOR = 3;

    public static final List<Integer> IMPORTANCE_SORT_LIST =
            Collections.unmodifiableList(Arrays.asList(IMPORTANT, NORMAL, MINOR));

    private ImportanceStrategy() {
    }
}
