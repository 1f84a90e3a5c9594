/*
 * Callbacks a question view uses to report sub-question page changes and a finished AnswerSnapshot
 * to its host.
 */
package com.iflytek.cbg.aistudy.qview.questionview;

import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;

public interface AIQuestionViewListener {
    /**
     * 子题翻页时触发回调
     */
    void onSubQuestionPageChanged(int subQuestionIndex);

    /**
     * 快照生成
     */
    void onAnswerSnapshotBuildFinish(AnswerSnapshot answerSnapshot);
}
