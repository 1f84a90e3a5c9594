package com.iflytek.statssdk.config;

import com.iflytek.statssdk.storage.strategy.ImportanceStrategy;
import com.iflytek.statssdk.upload.TimelyStrategy;

/**
 * Default and allowed strategy values of LogOptions.
 */
public final class StrategyConfig {

    public static final int DEFAULT_IMPORTANCE = ImportanceStrategy.NORMAL;
    public static final int DEFAULT_TIMELY = TimelyStrategy.NORMAL;

    /** A value outside the known levels becomes the default. */
    public static int normalizeImportanceStrategy(int importance) {
        return ImportanceStrategy.IMPORTANCE_SORT_LIST.contains(importance) ? importance : DEFAULT_IMPORTANCE;
    }

    /** A value outside the known levels becomes the default. */
    public static int normalizeTimelyStrategy(int timely) {
        return TimelyStrategy.TIMELY_SORT_LIST.contains(timely) ? timely : DEFAULT_TIMELY;
    }

    private StrategyConfig() {
    }
}
