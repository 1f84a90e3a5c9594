/*
 * Tracks answering time per question index, with one AnswerTimer for each index in a SparseArray.
 * start(index) cancels every other question's timer, starts that question's timer, and starts a
 * HandlerTimer. Every 500 ms the HandlerTimer reports the summed duration of all questions to the
 * listener. stop() halts everything and blocks further starts until reset() is called.
 */
package com.iflytek.cbg.aistudy.biz;

import android.util.SparseArray;

/**
 * 做题时的计时器
 */
public class PracticeQuestionTimer implements HandlerTimer.ITimerListener {
    private final SparseArray<AnswerTimer> mQuestionsTime = new SparseArray<>();
    private final HandlerTimer mTimer = new HandlerTimer(this);
    private final OnPracticeTimerListener mListener;
    /**
     * The first index passed to start() since construction or reset(); -1 means start() has not
     * been called yet.
     */
    private int mFirstIndex = -1;
    /**
     * Set by stop(); while it is true, start() returns without doing anything.
     */
    private boolean mIsStopped = false;

    public interface OnPracticeTimerListener {
        void onPracticeTimer(long duration);
    }

    public PracticeQuestionTimer(OnPracticeTimerListener listener) {
        mListener = listener;
    }

    /**
     * 重置
     */
    public void reset() {
        mFirstIndex = -1;
        mTimer.stop();
        mIsStopped = false;
        // Entries stay in the map, and each one is reset in place rather than removed.
        int size = mQuestionsTime.size();
        for (int i = 0; i < size; i++) {
            mQuestionsTime.valueAt(i).reset();
        }
    }

    /**
     * 设置预设时间
     *
     * @param index    题序号
     * @param duration 预计用时，单位ms
     */
    public void setPresetDuration(int index, long duration) {
        AnswerTimer timer = mQuestionsTime.get(index);
        if (timer == null) {
            timer = new AnswerTimer();
            mQuestionsTime.put(index, timer);
        }
        timer.setPresetDuration(duration);
    }

    /**
     * 开始
     */
    public void start(int index) {
        // 如果是定时器停止的答题，不可以再次启动定时器
        if (mIsStopped)
            return;
        if (mFirstIndex < 0)
            mFirstIndex = index;
        int size = mQuestionsTime.size();
        for (int i = 0; i < size; i++) {
            // Only one question's timer runs at a time: every other entry is cancelled before this
            // one starts.
            int key = mQuestionsTime.keyAt(i);
            if (key != index)
                mQuestionsTime.valueAt(i).cancel();
        }
        AnswerTimer timer = mQuestionsTime.get(index);
        if (timer == null) {
            timer = new AnswerTimer();
            mQuestionsTime.put(index, timer);
        }
        timer.start();
        // startCheck ignores repeat calls, so switching questions does not add extra tick chains.
        mTimer.startCheck();
    }

    /**
     * 停止某一个定时器
     *
     * @param index 题序号
     */
    public void stop(int index) {
        // An index that has no timer is ignored.
        AnswerTimer timer = mQuestionsTime.get(index);
        if (timer != null) {
            timer.stop();
        }
    }

    /**
     * 停止计时器
     */
    public void stop() {
        int size = mQuestionsTime.size();
        for (int i = 0; i < size; i++) {
            AnswerTimer timer = mQuestionsTime.valueAt(i);
            timer.stop();
        }
        mTimer.stop();
        mIsStopped = true;
    }

    /**
     * 获取某道题用时
     *
     * @param index 题序号
     * @return 返回用时，单位毫秒ms
     */
    public long getDuration(int index) {
        AnswerTimer timer = mQuestionsTime.get(index);
        if (timer == null)
            return 0;
        return timer.getDuration();
    }

    /**
     * 获取某道题用时
     *
     * @param index 题序号
     * @return 返回用时，单位秒
     */
    public long getDurationSeconds(int index) {
        long duration = getDuration(index);
        if (duration == 0)
            return 0;
        // Rounds up to whole seconds: 1 ms gives 1, 1000 ms gives 1 and 1001 ms gives 2; a
        // duration of 0 has already returned 0 above.
        long sec = (duration + 999) / 1000;
        return sec <= 0 ? 1 : sec;
    }

    /**
     * 获取用时，单位ms
     */
    public long getDuration() {
        long sumDuration = 0;
        int size = mQuestionsTime.size();
        for (int i = 0; i < size; i++) {
            AnswerTimer timer = mQuestionsTime.valueAt(i);
            sumDuration += timer.getDuration();
        }
        return sumDuration;
    }

    public long getDurationSeconds() {
        long duration = getDuration();
        // Unlike the per-question version, a total of 0 ms yields 1: (0+999)/1000 is 0, which the
        // check below raises to 1.
        long sec = (duration + 999) / 1000;
        return sec <= 0 ? 1 : sec;
    }

    @Override
    public void onTimer() {
        // Reports the total across all questions, not only the one currently running.
        long duration = getDuration();
        if (mListener != null)
            mListener.onPracticeTimer(duration);
    }
}
