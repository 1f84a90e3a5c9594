package com.iflytek.statssdk.upload;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Timeliness of a log: 1 real time, 2 statistics (once per stat interval), 3 normal, 4 error logs,
 * 5 metadata (upmd). Logs are loaded in this order.
 */
public final class TimelyStrategy {

    public static final int REAL_TIME = 1;
    public static final int STATISTICS = 2;
    public static final int NORMAL = 3;
    public static final int ERROR = 4;
    public static final int METADATA = 5;

    public static final List<Integer> TIMELY_SORT_LIST =
            Collections.unmodifiableList(Arrays.asList(REAL_TIME, ERROR, NORMAL, STATISTICS, METADATA));

    private TimelyStrategy() {
    }
}
