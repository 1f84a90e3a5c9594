/*
 * Holds an immutable start and end time; the constructor does not check their order.
 */
package com.iflytek.cbg.aistudy.biz.apps;

public class TimeRange {

    public final long mStartTime;
    public final long mEndTime;

    public TimeRange(long startTime, long endTime) {
        mStartTime = startTime;
        mEndTime = endTime;
    }
}
