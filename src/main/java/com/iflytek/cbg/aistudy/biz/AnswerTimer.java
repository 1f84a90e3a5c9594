/*
 * Measures time spent answering using elapsedRealtime, which is unaffected by changes to the wall
 * clock. Time adds up across start/cancel segments, and a preset duration is added to every
 * reading. stop closes the open segment and blocks further starts until reset.
 */
package com.iflytek.cbg.aistudy.biz;

import android.os.SystemClock;

import com.base.log.Logger2;

/**
 * @Description 答题计时器
 */
public class AnswerTimer {
    private static final String TAG = "AnswerTimer";

    //开始时间
    private long mStartTime;
    //已经经过的时间
    private long mDuration;

    //是否已停止
    private boolean mStopped = false;
    /**
     * Time already spent on the question before this timer began; it is added to every value
     * returned.
     */
    private long    mPresetDuration;

    /**
     * 开机到现在的时间,不受系统时间修改的影响
     *
     * @return
     */
    public static long now() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * 获取开始时间
     *
     * @return
     */
    public long getStartTime() {
        return mStartTime;
    }

    /**
     * 重置
     */
    public void reset() {
        mStopped = false;
        mPresetDuration = 0;
        mDuration = 0;
        mStartTime = 0;
    }

    /**
     * 预设题目已有作答耗时
     *
     * @param presetDuration
     */
    public void setPresetDuration(long presetDuration) {
        mPresetDuration = presetDuration;
    }

    /**
     * 开始计时
     */
    public void start() {
        if (mStopped) {
            return;
        }
        // Calling start while a segment is open restarts that segment and drops the time it had
        // accumulated.
        mStartTime = now();
    }

    /**
     * 仅仅取当前的耗时
     *
     * @return
     */
    public long getDuration() {
        long now = now();
        long out = mDuration;

        // A zero start time means no segment is open, so only the closed segments count.
        if (mStartTime > 0) {
            out += (now - mStartTime);
        }

        return out + mPresetDuration;
    }

    /**
     * 取消计时并获取题目耗时
     *
     * @return
     */
    public long cancel() {
        if (mStopped) {
            return mDuration + mPresetDuration;
        }

        // Cancelling without a start only logs a warning and returns the totals unchanged.
        if (mStartTime <= 0) {
            Logger2.logWarning(TAG, "cancel: mStartTime = " + mStartTime);
            return mDuration + mPresetDuration;
        }

        long now = now();
        long dur = now - mStartTime;
        // For example, start at 10000 ms, cancel at 13000 ms with a 2000 ms preset: mDuration
        // becomes 3000 and 5000 is returned.
        mDuration += dur;
        mStartTime = 0;

        return mDuration + mPresetDuration;
    }

    /**
     * 停止计时器
     */
    public void stop() {
        // Closes any open segment first so its time is kept, then freezes the timer.
        cancel();
        mStopped = true;
    }
}
